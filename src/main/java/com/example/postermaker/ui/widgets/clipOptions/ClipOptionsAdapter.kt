/*
 * A single-selection list adapter in which each row binds its item and whether its position equals
 * selectedIndex. A tap or setSelection moves selectedIndex, redraws all rows, then calls
 * clickListener if one has been assigned.
 */
package com.example.postermaker.ui.widgets.clipOptions

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.postermaker.R
import com.example.postermaker.data.DataSource
import com.example.postermaker.data.OptionDataModel
import com.example.postermaker.databinding.LayoutFlexItemBinding

class ClipOptionsAdapter : BaseQuickAdapter<OptionDataModel, BaseViewHolder>(R.layout.layout_flex_item) {
    
    override fun convert(holder: BaseViewHolder, item: OptionDataModel) {
        val binding = DataBindingUtil.bind<LayoutFlexItemBinding>(holder.itemView)
        binding?.let {
            it.data = item
            it.selection = selectedIndex == getItemPosition(item)
            it.executePendingBindings()
            it.root.setOnClickListener { _ ->
                selectedIndex = getItemPosition(item)
                // Rebinding every row lets the previously selected row lose its highlight.
                notifyDataSetChanged()
                if (this::clickListener.isInitialized) {
                    clickListener(item.type, selectedIndex)
                }
            }
        }
    }

    fun setAdapterData(type: DataSource.WidgetType) {
        data.clear()
        // Each reload puts the selection back on the first row.
        selectedIndex = 0
        this@ClipOptionsAdapter.setNewInstance(DataSource.buildDataSource(type, context).toMutableList())
    }

    private var selectedIndex = 0
    lateinit var clickListener: ((type: DataSource.WidgetType, pos:Int) -> Unit)

    fun setSelection(pos:Int) {
        selectedIndex = pos
        notifyDataSetChanged()
        if (this::clickListener.isInitialized) {
            // pos must be within data's bounds, or data[pos] throws after selectedIndex has
            // already changed and the redraw has been requested.
            clickListener(data[pos].type, selectedIndex)
        }
    }
}
