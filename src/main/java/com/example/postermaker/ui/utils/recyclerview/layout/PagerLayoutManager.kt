/*
 * Lays items out as page-sized grids placed side by side horizontally, and keeps one integer,
 * offset, as the horizontal scroll in pixels. Every layout pass and every scroll clamps offset to
 * the valid range, then rebuilds the visible children from scratch in fill, which places each cell
 * from its adapter index alone. scrollToPosition only records a position, and the next
 * onLayoutChildren turns it into a page-aligned offset. The public page helpers let
 * PagerSnapHelper find page boundaries and scroll to them.
 */
package com.example.postermaker.ui.utils.recyclerview.layout

import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Lays items out in pages as wide as the RecyclerView, each page a grid of [columns] by rows()
 * cells filled row by row; the pages follow each other horizontally. PagerSnapHelper snaps to
 * them.
 */
class PagerLayoutManager(private val columns: Int, private val rows: () -> Int) :
    RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Pixels scrolled from the left edge of page 0; page p starts on screen at p * pageWidth -
     * offset, plus paddingLeft.
     */
    private var offset = 0
    /**
     * Written by scrollToPosition and cleared by the next onLayoutChildren, which reads it.
     */
    private var pendingPosition = RecyclerView.NO_POSITION

    private val pageWidth get() = width - paddingLeft - paddingRight
    private val pageHeight get() = height - paddingTop - paddingBottom
    /**
     * rows() is called again on every use and floored at 1, so perPage is never zero; for example,
     * 4 columns and 2 rows give 8.
     */
    private val perPage get() = columns * rows().coerceAtLeast(1)
    /**
     * Ceiling division: 17 items at 8 per page give 3 pages, and 0 items give 0 pages.
     */
    val pageCount get() = (itemCount + perPage - 1) / perPage

    fun pageOf(position: Int) = position / perPage

    fun firstPositionOfPage(page: Int) = page * perPage

    /** The page whose start is at or left of the visible area's left edge. */
    fun currentPage() = if (pageWidth > 0) offset / pageWidth else 0

    /** The page covering most of the visible area. */
    fun nearestPage() = if (pageWidth > 0) (offset.toFloat() / pageWidth).roundToInt() else 0

    /** Horizontal scroll that brings the page of [position] exactly into view. */
    fun distanceToPageOf(position: Int) = pageOf(position) * pageWidth - offset

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun canScrollHorizontally() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (pendingPosition != RecyclerView.NO_POSITION) {
            // The page holding the requested position is aligned to the left edge. For example,
            // position 17 at 8 per page lands on page 2, so offset becomes 2 * pageWidth.
            offset = pageOf(pendingPosition) * pageWidth
            pendingPosition = RecyclerView.NO_POSITION
        }
        // Clamping on every layout keeps offset inside the range after items are removed or the
        // view gets smaller.
        offset = offset.coerceIn(0, maxOffset())
        fill(recycler)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Returns only the part of dx that was applied. At either end the rest is reported to
        // RecyclerView as not consumed.
        val newOffset = (offset + dx).coerceIn(0, maxOffset())
        val consumed = newOffset - offset
        offset = newOffset
        fill(recycler)
        return consumed
    }

    override fun scrollToPosition(position: Int) {
        pendingPosition = position
        requestLayout()
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF =
        PointF((pageOf(targetPosition) * pageWidth - offset).sign.toFloat(), 0f)

    override fun computeHorizontalScrollOffset(state: RecyclerView.State) = offset

    override fun computeHorizontalScrollExtent(state: RecyclerView.State) = pageWidth

    override fun computeHorizontalScrollRange(state: RecyclerView.State) = pageCount * pageWidth

    /**
     * The left edge of the last page. It is 0 when there are no items, because pageCount - 1 is
     * floored at 0.
     */
    private fun maxOffset() = (pageCount - 1).coerceAtLeast(0) * pageWidth

    /** Lays out the cells that intersect the visible area and recycles every other view. */
    private fun fill(recycler: RecyclerView.Recycler) {
        // Every attached view goes to scrap first. Views the loop does not take back through
        // getViewForPosition are recycled at the end.
        detachAndScrapAttachedViews(recycler)
        if (pageWidth > 0 && pageHeight > 0 && itemCount > 0) {
            val rowCount = perPage / columns
            val cellWidth = pageWidth / columns
            val cellHeight = pageHeight / rowCount
            // The last page the visible area touches: offset 0 shows only page 0, but offset 1
            // already reaches page 1.
            val lastPage = min((offset + pageWidth - 1) / pageWidth, pageCount - 1)
            val decor = Rect()
            for (position in firstPositionOfPage(currentPage()) until min(firstPositionOfPage(lastPage + 1), itemCount)) {
                val cell = position % perPage
                val left = paddingLeft + pageOf(position) * pageWidth - offset + cell % columns * cellWidth
                // Cells lying wholly to the left or right of the visible area get no view.
                if (left + cellWidth <= paddingLeft || left >= paddingLeft + pageWidth) continue
                val top = paddingTop + cell / columns * cellHeight
                val view = recycler.getViewForPosition(position)
                addView(view)
                calculateItemDecorationsForChild(view, decor)
                // Each view is measured to its cell minus the decoration insets. layoutDecorated
                // below is given the whole cell, so the insets shrink the view and the cell keeps
                // its size.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        (cellWidth - decor.left - decor.right).coerceAtLeast(0), View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        (cellHeight - decor.top - decor.bottom).coerceAtLeast(0), View.MeasureSpec.EXACTLY
                    )
                )
                layoutDecorated(view, left, top, left + cellWidth, top + cellHeight)
            }
        }
        // The item views are copied into a new list before recycling, because recycleView takes
        // each one out of the scrap list.
        recycler.scrapList.map { it.itemView }.forEach { recycler.recycleView(it) }
    }
}
