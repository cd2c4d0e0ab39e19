/*
 * Shows a row of color choices for a RecyclerView: position 0 is the picker entry, position 1 is
 * an optional clear entry, and then there is one swatch per hex string. Binding and clicks both
 * subtract the same offset from the adapter position to reach items: 1 normally, 2 with the clear
 * entry. That offset must stay in step with getItemCount. A click reports -1 for the picker, 0 for
 * clear, or otherwise the color parsed from the string.
 */
package com.example.postermaker.ui.widgets.colorWidget

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.extensions.from
import com.example.postermaker.extensions.loadDrawable
import com.example.postermaker.extensions.toPx

class ColorAdapter : RecyclerView.Adapter<ColorAdapter.MyViewHolder>() {
    /**
     * These strings are parsed with Color.parseColor, so each must be in a form it accepts. They
     * are listed in the order they follow the fixed entries.
     */
    private val items = mutableListOf<String>(
        "#FF4B4B",
        "#FFCF4B",
        "#57FF4B",
        "#4BCEFF",
        "#4B7BFF",
        "#994BFF",
        "#FF4B70",
        "#257E72",
        "#FEFFFF",
        "#352860",
        "#6A0808",
        "#FAFFCF",
        "#876E35",
        "#1E1E1E",
        "#710F64",
        "#627D88",
        "#829B76"
    )

    /**
     * Turning this on or off changes the item count and moves every swatch by one position, so the
     * whole list is refreshed.
     */
    var allowClearColor = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * For example, the 17 strings give 18 items, or 19 items when the clear entry is shown.
     */
    override fun getItemCount(): Int {
        if (allowClearColor)
            return items.size + 2
        else
            return items.size + 1
        /* +1 for color picker as first item,.
        There first item will be added manually.*/
    }

    /**
     * Clicks made before this is assigned are dropped by the isInitialized check.
     */
    lateinit var onClickListener: (color: Int) -> Unit

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(View.OnClickListener {
                // For example, with the clear entry shown, position 3 gives items[1]; without it,
                // position 3 gives items[2].
                val color: Int =
                    if (adapterPosition == 0) -1
                    else {
                        if (allowClearColor) {
                            if (adapterPosition == 1)
                                0
                            else
                                Color.parseColor(items[adapterPosition - 2])
                        } else
                            Color.parseColor(items[adapterPosition - 1])
                    }
                if (this@ColorAdapter::onClickListener.isInitialized)
                    onClickListener(color)
            })
        }
    }

    /**
     * The position is mapped the same way as in the click handler, so the drawable matches the
     * color that is reported.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position == 0) {
            holder.itemView.background =
                holder.itemView.context.loadDrawable(R.drawable.ic_color_picker)
        } else {
            if (allowClearColor) {
                if (position == 1) {
                    holder.itemView.background =
                        holder.itemView.context.loadDrawable(R.drawable.ic_color_clear)!!
                } else {
                    holder.itemView.background =
                        GradientDrawable().from(items[position - 2], radius = 12F)
                }
            } else {
                holder.itemView.background =
                    GradientDrawable().from(items[position - 1], radius = 12F)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Views are built in code rather than inflated, and there is only one view type. Each is
        // 30 by 30 with toPx and has a right margin of 10 as spacing.
        val view = LinearLayout(parent.context)
        view.layoutParams = LinearLayout.LayoutParams(30.toPx(), 30.toPx()).apply {
            rightMargin = 10.toPx()
        }
        return MyViewHolder(view)
    }
}
