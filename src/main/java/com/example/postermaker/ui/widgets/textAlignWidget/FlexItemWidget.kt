/*
 * Wraps an inflated, data-bound icon-and-label item. initWidget binds an OptionDataModel,
 * setSelection passes a flag to the binding, and setState recolors the icon and the text together.
 */
package com.example.postermaker.ui.widgets.textAlignWidget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.example.postermaker.R
import com.example.postermaker.data.OptionDataModel
import com.example.postermaker.databinding.LayoutFlexItemBinding
import com.example.postermaker.extensions.loadColor

class FlexItemWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutFlexItemBinding

    init {
        initViews()
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        binding = LayoutFlexItemBinding.inflate(inflater, this, true)
    }

    fun initWidget(data: OptionDataModel) {
        binding.setData(data)
        // Applies the data now rather than later, so the views reflect it as soon as this returns.
        binding.executePendingBindings()
    }

    fun setSelection(bool: Boolean) {
        binding.setSelection(bool)
    }

    /**
     * State 2 greys out both views, state 0 uses white and any other value uses blueAppColor, so
     * the icon and the text always share one color.
     */
    fun setState(state: Int) {
        if (state == 2) {
            binding.image.imageTintList = ColorStateList.valueOf(Color.GRAY)
            binding.text.setTextColor(Color.GRAY)
        } else {
            val color = if (state == 0)
                context.loadColor(R.color.white)
            else
                context.loadColor(R.color.blueAppColor)
            binding.image.imageTintList = ColorStateList.valueOf(color)
            binding.text.setTextColor(color)
        }
    }
}
