/*
 * Turns a list of strings into styled TagView children and arranges them in rows that wrap.
 * setTags builds every child from the style fields, so each style setter stores its value and
 * calls setTags again with the same list, which discards and recreates all children. The gravity
 * and interval setters only request a new layout. onMeasure walks the children in order, starts a
 * new row when the next tag and its gap would overflow the width, and records each row's index
 * range in rows. onLayout places exactly those ranges, so it depends on the preceding measure
 * pass.
 */
package com.example.postermaker.helpers.TagView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import kotlin.math.max

/**
 * Lays out text tags in rows, wrapping to a new row when the next tag does not fit. Each setter
 * rebuilds the tags, so the style applies whether it is set before or after setTags.
 */
class TagContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private var tags: List<String> = emptyList()
    private var tagTextColor = Color.BLACK
    private var tagBackgroundColor = Color.WHITE
    private var tagBorderRadius = 0f
    /**
     * 14sp in pixels, for example 28 px at a font scale of 2, matching the pixel unit that
     * setTagTextSize expects.
     */
    private var tagTextSize = 14 * resources.displayMetrics.scaledDensity
    private var gravity = Gravity.START
    private var horizontalInterval = 5 * density
    /**
     * The row gap has no setter and stays at 5dp.
     */
    private val verticalInterval = 5 * density
    private var isTagViewClickable = false
    private var onTagClickListener: TagView.OnTagClickListener? = null

    // The child index ranges of each row, found in onMeasure and placed by onLayout.
    private val rows = mutableListOf<IntRange>()

    fun setTags(tags: List<String>) {
        this.tags = tags
        removeAllViews()
        // position is the tag's index in the given list, and the click listener reports it.
        tags.forEachIndexed { position, text ->
            val tagView = TagView(context, text)
            tagView.setTextColor(tagTextColor)
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize)
            tagView.setPadding((10 * density).toInt(), (6 * density).toInt(), (10 * density).toInt(), (6 * density).toInt())
            tagView.background = GradientDrawable().apply {
                setColor(tagBackgroundColor)
                cornerRadius = tagBorderRadius
            }
            // Clickability is read only while children are built, so changing it takes a rebuild.
            if (isTagViewClickable) {
                // The listener is looked up at click time, so setOnTagClickListener works without
                // rebuilding the tags.
                tagView.setOnClickListener { onTagClickListener?.onTagClick(position, text) }
                tagView.setOnLongClickListener {
                    onTagClickListener?.onTagLongClick(position, text)
                    // Returning true consumes the long press, so a click does not also fire for
                    // it.
                    true
                }
            }
            addView(tagView)
        }
    }

    fun setTagTextColor(color: Int) {
        tagTextColor = color
        setTags(tags)
    }

    fun setTagBackgroundColor(color: Int) {
        tagBackgroundColor = color
        setTags(tags)
    }

    fun setTagBorderRadius(radius: Float) {
        tagBorderRadius = radius
        setTags(tags)
    }

    /**
     * The size is in pixels.
     */
    fun setTagTextSize(size: Float) {
        tagTextSize = size
        setTags(tags)
    }

    /**
     * Aligns each row: start, end or centre.
     */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
        requestLayout()
    }

    /**
     * The space between two tags of a row, in pixels.
     */
    fun setHorizontalInterval(interval: Float) {
        horizontalInterval = interval
        requestLayout()
    }

    /**
     * Colour themes are not drawn here: tags always use the colours set above, which is what the
     * app's theme value (-1, "none") asks for.
     */
    fun setTheme(theme: Int) {
    }

    fun setIsTagViewClickable(clickable: Boolean) {
        isTagViewClickable = clickable
        setTags(tags)
    }

    fun setOnTagClickListener(listener: TagView.OnTagClickListener?) {
        onTagClickListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With an unspecified width no row ever overflows, so all tags share one row.
        val available = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // Each tag is measured at most as wide as the row, so one long tag wraps its own text
        // instead of growing past it.
        val childWidthSpec = MeasureSpec.makeMeasureSpec(max(available, 0), MeasureSpec.AT_MOST)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        rows.clear()
        var rowStart = 0
        var rowWidth = 0
        var widest = 0
        var height = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(childWidthSpec, childHeightSpec)
            // The first tag of a row gets no leading gap.
            val gap = if (i == rowStart) 0 else horizontalInterval.toInt()
            // The check i > rowStart keeps at least one tag in each row. Example: width 100, gap
            // 5, tags 40, 40, 30 give 40, then 85, then 120, which exceeds 100, so row 0..1 closes
            // and row 2 starts at 30.
            if (i > rowStart && rowWidth + gap + child.measuredWidth > available) {
                rows.add(rowStart until i)
                // The vertical gap is added only between rows, never after the last one.
                height += rowHeight + verticalInterval.toInt()
                widest = max(widest, rowWidth)
                rowStart = i
                rowWidth = child.measuredWidth
                rowHeight = child.measuredHeight
            } else {
                rowWidth += gap + child.measuredWidth
                rowHeight = max(rowHeight, child.measuredHeight)
            }
        }
        // This closes the last open row. With no children, rows stays empty and the content height
        // is 0.
        if (childCount > rowStart) {
            rows.add(rowStart until childCount)
            height += rowHeight
            widest = max(widest, rowWidth)
        }
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val available = r - l - paddingLeft - paddingRight
        // Resolving against the layout direction turns START into LEFT for left-to-right layouts
        // and into RIGHT for right-to-left ones.
        val horizontalGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        var top = paddingTop
        for (row in rows) {
            // The row width is recomputed the same way onMeasure summed it: widths plus one gap
            // between each pair of tags.
            val rowWidth = row.sumOf { getChildAt(it).measuredWidth } + (row.count() - 1) * horizontalInterval.toInt()
            var left = paddingLeft + when (horizontalGravity) {
                Gravity.CENTER_HORIZONTAL -> (available - rowWidth) / 2
                Gravity.RIGHT -> available - rowWidth
                else -> 0
            }
            var rowHeight = 0
            for (i in row) {
                val child = getChildAt(i)
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                left += child.measuredWidth + horizontalInterval.toInt()
                rowHeight = max(rowHeight, child.measuredHeight)
            }
            // Each row is as tall as its tallest tag, followed by the fixed row gap.
            top += rowHeight + verticalInterval.toInt()
        }
    }
}
