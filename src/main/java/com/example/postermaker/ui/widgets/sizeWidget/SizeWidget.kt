/*
 * Shows a scrollable value picker with plus and minus buttons and a text label, in angle mode with
 * 360 steps or percentage mode with 400. initWidget wires the adapter, the value callback, the
 * buttons and a LiveData observer that keeps the recycler at the observed value, so until it runs
 * the buttons do nothing.
 */
package com.example.postermaker.ui.widgets.sizeWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.example.postermaker.databinding.LayoutSizeWidgetBinding
import com.example.postermaker.extensions.onUIThread
import com.example.postermaker.ui.utils.recyclerview.RecyclerAllSidesMargin

class SizeWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding : LayoutSizeWidgetBinding
    /**
     * If left unset, no callback fires.
     */
    lateinit var onSizeChangedListener : (newValue : Int)-> Unit

    init {
        initViews()
    }
    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        binding = LayoutSizeWidgetBinding.inflate(inflater,this,true)
    }
    private fun onClick() {
        binding.ivPlus.setOnClickListener{
            binding.recycler.incrementValue()
        }
        binding.ivMinus.setOnClickListener{
            binding.recycler.decrementValue()
        }
    }
    /**
     * An angle of 0 maps to position 179 and a fraction of 0.5 maps to 49, and toInt truncates any
     * remainder.
     */
    private fun setRecyclerValue(typeAngle: Boolean, value: Float) {
        if (typeAngle)
            binding.recycler.setPosition((value + 180).toInt()-1)
        else
            binding.recycler.setPosition((value * 100).toInt()-1)
    }
    fun initWidget(typeAngle:Boolean = false,min : Int = 0, observableValue: MutableLiveData<Float>) {
        binding.recycler.adapter = SizeAdapter(if (typeAngle) 360 else 400)
        (binding.recycler).minimumValue = min
        observableValue.value?.let {
            setRecyclerValue(typeAngle, it)
        }
        binding.recycler.onValueChanged = { newVal, finalResult ->
            binding.recycler.onUIThread{
                // Angle mode shifts the value back by 180, so a newVal of 200 shows 20°.
                if (typeAngle)
                    binding.valueText.text = "%d°".format(newVal-180)
                else
                    binding.valueText.text = "%d%%".format(newVal)
            }

            if (::onSizeChangedListener.isInitialized && finalResult) {
                // Only settled values reach the listener, while intermediate scrolling just
                // updates the label.
                onSizeChangedListener.invoke(newVal)
            }

        }
        binding.recycler.addItemDecoration(
            RecyclerAllSidesMargin(
                0,
                0,
                16, 16
            )
        )
        // Needs the context to be a LifecycleOwner.
        observableValue.observe((context as LifecycleOwner)) {
            setRecyclerValue(typeAngle, it)
        }
        onClick()
    }
}
