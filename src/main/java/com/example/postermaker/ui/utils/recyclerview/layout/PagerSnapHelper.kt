package com.example.postermaker.ui.utils.recyclerview.layout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Snaps a RecyclerView laid out by PagerLayoutManager to whole pages: a fling moves one page in
 * its direction, a slow drag settles on the page covering most of the view.
 */
class PagerSnapHelper : SnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val pager = layoutManager as? PagerLayoutManager ?: return intArrayOf(0, 0)
        return intArrayOf(pager.distanceToPageOf(pager.getPosition(targetView)), 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val pager = layoutManager as? PagerLayoutManager ?: return null
        val page = pager.nearestPage()
        return (0 until pager.childCount).mapNotNull { pager.getChildAt(it) }
            .firstOrNull { pager.pageOf(pager.getPosition(it)) == page }
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val pager = layoutManager as? PagerLayoutManager ?: return RecyclerView.NO_POSITION
        if (pager.pageCount == 0) return RecyclerView.NO_POSITION
        val page = if (velocityX > 0) pager.currentPage() + 1 else pager.currentPage()
        return pager.firstPositionOfPage(page.coerceIn(0, pager.pageCount - 1))
    }
}
