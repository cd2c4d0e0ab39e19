/*
 * A ConstraintLayout that switches its container between a solid-color picker and a text-gradient
 * picker with two buttons, and sends each picker's changes to one listener tagged with a widget
 * type. Gradient data given to initWidget is relayed into the widget's own LiveData. Each new
 * gradient picker is bound to that LiveData. The solid picker is shown first.
 */
package com.example.postermaker.ui.widgets.gradientColorWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.example.postermaker.data.DataSource.WidgetType
import com.example.postermaker.databinding.LayoutGradientColorWidgetBinding
import com.example.postermaker.extensions.addChildOnly
import com.example.postermaker.ui.widgets.colorWidget.ColorWidget
import com.example.postermaker.ui.widgets.textGradientWidget.TextGradientWidget

class TextGradientColorWidget@JvmOverloads constructor( context: Context, attrs:AttributeSet?=null,defStyle:Int=0):ConstraintLayout(context,attrs,defStyle)
{
    /**
     * Each TextGradientWidget built by getChildView is bound to this LiveData. It starts with a
     * default model.
     */
    private val dataModelSender = MutableLiveData(TextGradientDataModel())
    private lateinit var binding: LayoutGradientColorWidgetBinding
    /**
     * Changes are dropped by returnValue until the owner assigns this.
     */
    lateinit var onValueChangedListener:(item: Any, widgetType: WidgetType) -> Unit

    init {
        initViews()
    }

    private fun getChildView(pos:Int):View
    {
        // A new child is built on every call. Position 0 gives the color picker, and any other
        // position gives the gradient picker.
        return when(pos)
        {
           0->{
               val view = ColorWidget(context)
               view.onColorChangedListener = {
                   returnValue(it,WidgetType.COLOR)
               }

               view
           }
            else -> {
                val view = TextGradientWidget(context)
                view.initWidget(dataModelSender)
                view.onValueChangedListener = {
                    returnValue(it,WidgetType.TEXT_GRADIENT)
                }

                view

            }
        }
    }

    private fun initViews() {
        binding = LayoutGradientColorWidgetBinding.inflate(LayoutInflater.from(context),this,true)

        setupDefaults()
        onClick()

    }

    private fun onClick()
    {
        binding.solidBtn.setOnClickListener {
            setSelection(0)
        }

        binding.gradientBtn.setOnClickListener {
            setSelection(1)
        }

    }

    private fun returnValue(model:Any,widgetType: WidgetType)
    {
        // Reading an unassigned lateinit property would throw, so this check comes first.
        if (::onValueChangedListener.isInitialized) {
            onValueChangedListener.invoke(model,widgetType)
        }
    }

    private fun setSelection(position: Int)
    {
        binding.selectedPosition = position

        val view = getChildView(position)
        binding.container.addChildOnly(view)
    }
    private fun setWidgetValue(model: TextGradientDataModel)
    {
        // postValue delivers on the main thread later, so if several posts come before delivery,
        // observers see only the last one.
        dataModelSender.postValue(model)
    }

    private fun setupDefaults()
    {
        setSelection(0)
    }

    fun initWidget(observableValue:MutableLiveData<TextGradientDataModel>) {

        // Re-posts the current value.
        dataModelSender.value?.let { setWidgetValue(it) }
        // The cast throws ClassCastException if the context is not a LifecycleOwner.
        observableValue.observe(context as LifecycleOwner) {

            setWidgetValue(it)
        }
    }

}
