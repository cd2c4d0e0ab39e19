package com.example.postermaker.ui.editing.dragrecyclerview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical drag to reorder the rows of the layers list. Drags start only from a row's handle
 * (DragLayersAdapter calls startDrag), so long press does nothing; each step of a drag reports the
 * two adapter positions to the drag listener, which moves the item.
 */
class DragTouchCallback : ItemTouchHelper.Callback() {

    private var dragListener: ((from: Int, to: Int) -> Unit)? = null

    fun setDragListener(listener: (from: Int, to: Int) -> Unit) {
        dragListener = listener
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        dragListener?.invoke(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false
}
