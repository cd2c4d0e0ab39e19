/*
 * Draws one short rounded line per page of an attached RecyclerView and highlights the line of the
 * current page. The page count and the current page come from the RecyclerView's horizontal scroll
 * range, extent and offset, not from its adapter. Scroll callbacks and global layout passes both
 * trigger redraws. The layout listener is registered once the view is attached to a window and a
 * RecyclerView is set, whichever happens second, and it is removed on detach.
 */
package com.example.postermaker.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.extensions.loadColor
import com.example.postermaker.extensions.toPx
import kotlin.math.roundToInt

/**
 * A centred row of short lines, one per page of the attached horizontally paged RecyclerView;
 * the line of the page in view is highlighted and follows the scrolling.
 */
class LinePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var recyclerView: RecyclerView? = null
    private val lineWidth = 16.toPx().toFloat()
    private val gap = 6.toPx().toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 3.toPx().toFloat()
        strokeCap = Paint.Cap.ROUND
    }
    private val selectedColor = context.loadColor(R.color.blueAppColor)
    private val unselectedColor = context.loadColor(R.color.gray)
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { invalidate() }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // Each scroll step triggers a redraw, so the highlight follows the offset while the user
        // scrolls.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                invalidate()
            }
        })
        // If the view is already attached, onAttachedToWindow will not run again, so the listener
        // is registered here instead.
        if (isAttachedToWindow) viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Covers the other order: attachToRecyclerView was called before the view was attached.
        if (recyclerView != null) viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }

    /** Pages in the scroll range, or 0 before the RecyclerView has been laid out. */
    val pageCount: Int
        get() {
            val rv = recyclerView ?: return 0
            val extent = rv.computeHorizontalScrollExtent()
            // Rounds up. A range of 3000 with an extent of 1000 gives 3 pages, and a range of 2500
            // gives (2500 + 999) / 1000 = 3.
            return if (extent > 0) (rv.computeHorizontalScrollRange() + extent - 1) / extent else 0
        }

    /** The page that covers most of the RecyclerView. */
    val currentPage: Int
        get() {
            val rv = recyclerView ?: return 0
            val extent = rv.computeHorizontalScrollExtent()
            // Rounds to the nearest page: an offset of 1400 with an extent of 1000 gives page 1,
            // and an offset of 1600 gives page 2.
            return if (extent > 0) (rv.computeHorizontalScrollOffset().toFloat() / extent).roundToInt() else 0
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is the stroke width plus vertical padding plus 8.toPx(). resolveSize lets an
        // exact or at-most spec from the parent override it.
        val height = (paint.strokeWidth + paddingTop + paddingBottom).roundToInt() + 8.toPx()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount
        // Nothing is drawn for a single page, or for 0 pages before layout.
        if (count < 2) return
        val selected = currentPage
        // Three pages give 3·lineWidth + 2·gap, and the row starts at half the leftover width, so
        // it is centred horizontally. The lines sit on the vertical centre.
        val total = count * lineWidth + (count - 1) * gap
        var x = (width - total) / 2f
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == selected) selectedColor else unselectedColor
            canvas.drawLine(x, y, x + lineWidth, y, paint)
            x += lineWidth + gap
        }
    }
}
