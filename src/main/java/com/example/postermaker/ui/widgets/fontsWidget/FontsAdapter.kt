/*
 * Shows each Font as a list row whose text is the family name, drawn in that font's own typeface,
 * and highlights the row at selectedIndex. A tap stores the row's position in selectedIndex, which
 * redraws every row so the highlight moves. The tap then passes that position to snapListener.
 */
package com.example.postermaker.ui.widgets.fontsWidget

import android.graphics.Typeface
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.postermaker.R
import com.example.postermaker.data.Font
import com.example.postermaker.databinding.LayoutFontItemBinding
import com.example.postermaker.extensions.checkFontExists
import com.example.postermaker.extensions.loadFontAsset

class FontsAdapter : BaseQuickAdapter<Font, BaseViewHolder>(R.layout.layout_font_item) {
    /**
     * Assigned by the owning widget. Until it is set, a tap only moves the highlight, because the
     * click handler checks isInitialized first.
     */
    lateinit var snapListener: ((Int) -> Unit)


    override fun convert(holder: BaseViewHolder, item: Font) {
        val binding = DataBindingUtil.bind<LayoutFontItemBinding>(holder.itemView)
        if (binding != null) {
            binding.text.setText(item.fontFamily)
            // Rows are recycled, so the typeface is reset first. Without this, a font with an
            // empty path would keep the previous row's typeface.
            binding.text.setTypeface(Typeface.DEFAULT)
            if (item.path.isNotEmpty()) {
                val ctx = holder.itemView.context
                // When checkFontExists returns false for the regular file, the bold file is loaded
                // instead, for example "fonts/x/<bold>" in place of "fonts/x/<regular>".
                val tf = if (ctx.checkFontExists(
                        item.path,
                        item.regular
                    )
                ) ctx.loadFontAsset(
                    "${item.path}/${item.regular}"
                ) else ctx.loadFontAsset("${item.path}/${item.bold}")
                binding.text.setTypeface(tf)
            }
            // The initial selectedIndex of -1 matches no position, so no row starts highlighted.
            binding.selection = selectedIndex == getItemPosition(item)
            // Applies the selection binding right away, so the row is drawn with its current
            // state.
            binding.executePendingBindings()
            binding.root.setOnClickListener {
                selectedIndex = getItemPosition(item)
                if (::snapListener.isInitialized) {
                    snapListener.invoke(selectedIndex)
                }
            }
        }
    }

    var selectedIndex = -1
        set(value) {
            // Every assignment redraws all rows, even if the value is unchanged.
            field = value
            notifyDataSetChanged()
        }

    fun setAdapterData(list: List<Font>) {
        this.data.clear()
        setNewInstance(list.toMutableList())
    }
}
