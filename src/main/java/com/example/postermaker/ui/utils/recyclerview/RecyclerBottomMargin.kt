/*
 * Sets only the bottom offset of every item, in pixels; the left, top and right offsets in outRect
 * are not touched.
 */
package com.example.postermaker.ui.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves bottom pixels below every item.
 */
class RecyclerBottomMargin(private val bottom: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = bottom
    }
}
