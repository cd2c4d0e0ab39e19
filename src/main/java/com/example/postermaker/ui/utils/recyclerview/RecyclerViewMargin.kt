package com.example.postermaker.ui.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a row of items margin pixels apart, with the same margin before the first one.
 */
class RecyclerViewMargin(private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) outRect.left = margin
        outRect.right = margin
    }
}
