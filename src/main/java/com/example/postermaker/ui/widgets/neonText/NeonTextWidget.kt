/*
 * Hosts a horizontal list of the text style previews and forwards the chosen style number to
 * whoever sets onValueChangeListener. The layout is inflated and the adapter attached during
 * construction, so the list is ready before any caller configures it, and taps made before the
 * listener is set are dropped by returnValue.
 */
package com.example.postermaker.ui.widgets.neonText

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.postermaker.databinding.LayoutTextStylesWidgetBinding

class NeonTextWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ): ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutTextStylesWidgetBinding

    lateinit var onValueChangeListener: (Any) -> Unit


    init {
        initViews()
    }


    private fun initViews() {
        binding = LayoutTextStylesWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        initWidget()
    }

    private fun initWidget() {
        binding.recycler.run {
            adapter = NeonTextAdapter {
                returnValue(it)
            }
            layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        }
    }

    private fun returnValue(value: Any) {
        // The isInitialized check guards the lateinit listener, because invoking it unset would
        // throw.
        if (::onValueChangeListener.isInitialized) {
            onValueChangeListener.invoke(value)
        }
    }
}
