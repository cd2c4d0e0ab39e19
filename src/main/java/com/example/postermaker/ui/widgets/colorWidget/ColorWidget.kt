/*
 * Hosts a horizontal strip of color choices and passes each chosen color to
 * onColorChangedListener. When the adapter reports -1, a ColorPickerWidget is added as a child of
 * this layout, and its color changes go to the same listener. Every other value, including 0 from
 * the clear entry, is passed on directly.
 */
package com.example.postermaker.ui.widgets.colorWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.databinding.LayoutColorWidgetBinding
import com.example.postermaker.ui.widgets.colorWidget.colorPicker.ColorPickerWidget

class ColorWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutColorWidgetBinding

    lateinit var onColorChangedListener: (color: Int) -> Unit

    init {
        initViews()
    }

    private fun buildAdapter(): ColorAdapter {
        return ColorAdapter().apply {
            // The values -1 and 0 follow ColorAdapter's rule for its fixed entries.
            onClickListener = { color ->
                if (color == -1)
                    onCustomColorPicker()
                else if (this@ColorWidget::onColorChangedListener.isInitialized)
                    onColorChangedListener(color)
            }
        }
    }

    private fun initViews() {
        binding = LayoutColorWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = buildAdapter()
        }
    }

    /**
     * Each call adds a new picker, set to MATCH_PARENT width and WRAP_CONTENT height. Nothing here
     * checks for an open one, so repeated taps stack pickers.
     */
    private fun onCustomColorPicker() {
        ColorPickerWidget(context).apply {
            layoutParams = LayoutParams(-1, -2)
            colorListener = { color ->
                if (this@ColorWidget::onColorChangedListener.isInitialized)
                    onColorChangedListener(color)
            }
        }.also { addView(it) }
    }

    /**
     * This relies on binding, which init sets up. If the adapter is not a ColorAdapter, the call
     * does nothing.
     */
    fun showClearColor() {
        (binding.recycler.adapter as? ColorAdapter)?.allowClearColor = true
    }

}
