/*
 * Lists sticker layers in a RecyclerView and lets the user reorder, hide or delete them, changing
 * the shared sticker list in place. The constructor attaches an ItemTouchHelper to the recycler. A
 * drag starts from a row's drag button, and the callback's move events reorder data and notify the
 * adapter. Locked stickers cannot be dragged, hidden or deleted.
 */
package com.example.postermaker.ui.editing.dragrecyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.databinding.DragItemLayoutBinding
import com.example.postermaker.extensions.showAlert
import com.example.postermaker.ui.stickerView.Sticker

class DragLayersAdapter(recycler: RecyclerView, val data: MutableList<Sticker>) :
    RecyclerView.Adapter<DragLayersAdapter.MyViewHolder>() {

    private var helper: ItemTouchHelper

    init {
        val callback = DragTouchCallback()
        // Removing the item and then inserting it at the target shifts the items in between. For
        // example, moving 0 to 2 on [A,B,C] gives [B,C,A], which matches notifyItemMoved(0, 2).
        callback.setDragListener { from, to ->
            data.add(to, data.removeAt(from))
            notifyItemMoved(from, to)
        }
        helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(recycler)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val mData = data[position]
        holder.binding.data = mData
        holder.binding.executePendingBindings()

        // The listener is cleared for locked rows because holders are recycled and would otherwise
        // keep the drag listener of an earlier unlocked item.
        if (!mData.isLocked)
            holder.binding.dragBtn.setOnTouchListener { _, _ ->
                helper.startDrag(holder)
                // Returning false leaves the touch event unconsumed after the drag starts.
                false
            }
        else
            holder.binding.dragBtn.setOnTouchListener(null)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DragItemLayoutBinding.inflate(inflater, parent, false)
        return MyViewHolder(binding)
    }

    inner class MyViewHolder(val binding: DragItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            initViews()
        }

        private fun initViews() {
            binding.visibleBtn.setOnClickListener {
                val mData = data[adapterPosition]
                if (!mData.isLocked) {
                    mData.isHidden = !mData.isHidden
                    // The toggled sticker is passed as the change payload.
                    notifyItemChanged(adapterPosition, data[adapterPosition])
                }
            }

            binding.deleteBtn.setOnClickListener { view ->
                if (!data[adapterPosition].isLocked) {
                    view.context.showAlert(
                        message = "Are you sure you want to delete this Layer?",
                        positiveButton = "Delete",
                        positiveButtonListener = {
                            try {
                                // The position is read again only when the dialog is confirmed, so
                                // it reflects any moves made while the alert was open.
                                data.removeAt(adapterPosition)
                                notifyItemRemoved(adapterPosition)
                            } catch (ignore: Exception) {
                            }
                        }
                    )
                }
            }
        }

    }
}
