/*
 * A two-tab border editor: the width and color buttons swap the container's single child for a
 * newly built SeekWidget or ColorWidget. Both children write into the shared dataModel and then
 * push it to onValueChangeListener. Outside state enters through initViews(MutableLiveData), which
 * copies values into dataModel and mirrors the width into stickerBorder. The seek widget observes
 * stickerBorder. The context must be a LifecycleOwner for that observation.
 */
package com.example.postermaker.ui.widgets.borderWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.example.postermaker.databinding.LayoutBorderWidgetBinding
import com.example.postermaker.extensions.addChildOnly
import com.example.postermaker.ui.widgets.colorWidget.ColorWidget
import com.example.postermaker.ui.widgets.seekWidget.SeekWidget
import android.view.View

class BorderWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: com.example.postermaker.databinding.LayoutBorderWidgetBinding
    /**
     * Receives the same mutable dataModel instance on every change; use newObject for a snapshot.
     */
    lateinit var onValueChangeListener: (BorderDataModel) -> Unit
    private var dataModel: BorderDataModel = BorderDataModel()
    /**
     * Feeds the seek widget so externally set widths show on its control.
     */
    private var stickerBorder: MutableLiveData<Int> = MutableLiveData(0)

    init {
        initViews()
    }

    /**
     * Position 0 means width and anything else means color. A new widget is built on every call,
     * so listeners never accumulate on an old child.
     */
    private fun getChildView(position: Int): View =
        if (position == 0) {
            SeekWidget(context).apply {
                initWidget(observableValue = stickerBorder)
                onValueChangedListener = { value ->
                    dataModel.width = value
                    returnValue()
                }
            }
        } else {
            ColorWidget(context).apply {
                onColorChangedListener = {
                    dataModel.color = it
                    returnValue()
                }
            }
        }

    private fun initViews() {
        binding = LayoutBorderWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        setupDefaults()
        onClick()
    }

    private fun onClick() {
        binding.widthBtn.setOnClickListener { setSelection(0) }
        binding.colorBtn.setOnClickListener { setSelection(1) }
    }

    // Notifies the listener only once one has been set
    private fun returnValue() {
        if (::onValueChangeListener.isInitialized) {
            onValueChangeListener.invoke(dataModel)
        }
    }

    /**
     * Updating selectedPosition lets the layout restyle the tab buttons before the child is
     * swapped.
     */
    private fun setSelection(position: Int) {
        binding.selectedPosition = position
        getChildView(position).also {
            binding.container.addChildOnly(it)
        }
    }

    private fun setWidgetValue(value: BorderDataModel) {
        dataModel.width = value.width
        dataModel.color = value.color
        // Only width has an observable; color reaches dataModel alone.
        stickerBorder.value = value.width
    }

    private fun setupDefaults() {
        setSelection(0)
    }

    fun initViews(observableValue: MutableLiveData<BorderDataModel>) {
        observableValue.value?.let { setWidgetValue(it) }
        // The cast throws if the context is not a LifecycleOwner.
        observableValue.observe(context as LifecycleOwner) { value -> setWidgetValue(value) }
    }

}
