/*
 * A menu entry view that inflates its own layout, shows the icon and label given to initData, and
 * recolors itself whenever isChecked is assigned. updateState takes a red or white hex string from
 * getColorString and applies it to the card background, the icon tint and the text.
 */
package com.example.postermaker.ui.widgets.bottomMenu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.postermaker.databinding.LayoutBottomMenuItemBinding

class BottomMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutBottomMenuItemBinding

    init {
        initViews()
    }

    private fun initViews() {
        binding =
            LayoutBottomMenuItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun getColorString(): String {
        return if (isChecked) "EF0100" else "FFFFFF"
    }

    /**
     * The initial false value is stored without running the setter, so the colors come from the
     * layout until isChecked is first assigned.
     */
    var isChecked = false
        set(value) {
            field = value
            updateState()
        }

    private fun updateState() {
        // Prefixing 66 adds alpha 0x66 = 102 of 255, so a checked item's card is about 40% opaque
        // red (#66EF0100) while the icon and text use full opacity.
        binding.backgroundView.setCardBackgroundColor(Color.parseColor("#66" + getColorString()))

        binding.viewImage.setImageTintList(
            ColorStateList.valueOf(
                Color.parseColor(
                    "#" + getColorString()
                )
            )
        )
        binding.viewText.setTextColor(
            ColorStateList.valueOf(
                Color.parseColor(
                    "#" + getColorString()
                )
            )
        )
    }

    var viewPosition: Int = 0

    fun initData(text: String, img: Int, position: Int) {
        binding.viewImage.setImageResource(img)
        binding.viewText.text = text
        viewPosition = position
    }
}
