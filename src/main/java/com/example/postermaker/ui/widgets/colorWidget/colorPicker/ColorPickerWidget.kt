/*
 * Wraps the picker view from its layout binding. Each color change is sent to colorListener once
 * it is set, and the close icon takes this panel out of whatever parent holds it.
 */
package com.example.postermaker.ui.widgets.colorWidget.colorPicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.postermaker.databinding.LayoutColorPickerWidgetBinding

class ColorPickerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutColorPickerWidgetBinding

    lateinit var colorListener: (color: Int) -> Unit

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutColorPickerWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        // The first callback argument is ignored, and only the new color int is passed on.
        binding.colorPicker.setOnColorChangedListener { _, color ->
            if (::colorListener.isInitialized)
                colorListener(color)
        }
        // The parent is cast to ViewGroup, so this expects the panel to have been added with
        // addView, as ColorWidget does.
        binding.closeIcon.setOnClickListener {
            (parent as ViewGroup).removeView(this)
        }
    }

}
