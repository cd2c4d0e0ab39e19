/*
 * Plays the same category-tab role on top of BaseQuickAdapter, which holds the data list and calls
 * convert for each row. The row view is bound through DataBindingUtil, and the preview is either
 * the first color or a thumbnail named after the category. The listener gets only the position.
 * setSelection moves the highlight and scrolls to it without calling the listener.
 */
package com.example.postermaker.ui.background

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.postermaker.R
import com.example.postermaker.databinding.LayoutBackgroundPickerTabsBinding
import com.example.postermaker.extensions.downloadImage
import com.example.postermaker.extensions.from
import com.example.postermaker.ui.background.model.BackgroundCatModel

@SuppressLint("NotifyDataSetChanged")
class BackgroundPickerTabsAdapter(private val listener: (Int) -> Unit) : BaseQuickAdapter<BackgroundCatModel, BaseViewHolder>(R.layout.layout_background_picker_tabs) {
    /**
     * Index of the highlighted tab, starting at 0 and kept across setAdapterData.
     */
    private var selectedItemPosition = 0

    private fun setSelectedItemPosition(value: Int) {
        // Unselect existing selected item from layout if any
        notifyItemChanged(selectedItemPosition)
        selectedItemPosition = value
        // Update the newly selected item in layout
        notifyItemChanged(selectedItemPosition)
    }

    override fun convert(holder: BaseViewHolder, item: BackgroundCatModel) {
        // Attaches a binding to the inflated row; if none is returned, the row gets no content and
        // no click handler.
        val binding = DataBindingUtil.bind<LayoutBackgroundPickerTabsBinding>(holder.itemView)
        if (binding != null) {
            binding.selection = selectedItemPosition == getItemPosition(item)
            binding.data = item
            binding.executePendingBindings()
            if (item.name == "Colors") {
                val colors = holder.itemView.resources.getString(R.string.colorsArray).split(",")
                val colored = GradientDrawable()
                    .from(Color.parseColor("${colors[0]}"))
                binding.tabImage.setImageDrawable(colored)
            } else {
                // Spaces become underscores in the file name only, so "Sea View" loads
                // Backgrounds/Sea View/Thumbnails/Sea_View1_thumb.png.
                val url = "Backgrounds/${item.name}/Thumbnails/${item.name.replace(" ", "_")}1_thumb.png"
                binding.tabImage.downloadImage(url)
            }
            binding.root.setOnClickListener {
                val position = getItemPosition(item)
                if (position != selectedItemPosition) {
                    setSelectedItemPosition(position)
                }
                // Called on every tap, including a tap on the tab that is already selected.
                listener(selectedItemPosition)
            }
        }
    }

    /**
     * Clears the current rows, then hands the caller's list to setNewInstance.
     */
    fun setAdapterData(list: MutableList<BackgroundCatModel>) {
        data.clear()
        setNewInstance(list)
    }

    /**
     * Unlike a tap, this does not notify the listener. It scrolls the new tab into view, so the
     * adapter must already be attached to a RecyclerView.
     */
    fun setSelection(position: Int) {
        setSelectedItemPosition(position)
        recyclerView.scrollToPosition(position)
    }
}
