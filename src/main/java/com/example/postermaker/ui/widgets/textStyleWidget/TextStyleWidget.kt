/*
 * A compound view that lets the user toggle bold, italic and underline and choose upper or lower
 * case, reporting each change as a TextStyleDataModel. Construction inflates the layout, gets a
 * TextStyleViewModel from the hosting context, sets up the buttons from DataSource and attaches
 * click handlers. Clicks change the shared styleModel and hand it to onValueChangeListener, while
 * initWidget copies outside models into styleModel and the view model. The hosting context must be
 * both a ViewModelStoreOwner and a LifecycleOwner, or the casts throw.
 */
package com.example.postermaker.ui.widgets.textStyleWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.example.postermaker.data.DataSource
import com.example.postermaker.databinding.LayoutTextStyleWidgetBinding

class TextStyleWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutTextStyleWidgetBinding
    lateinit var onValueChangeListener: (TextStyleDataModel) -> Unit
    private lateinit var viewModel: TextStyleViewModel
    var styleModel = TextStyleDataModel()

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutTextStyleWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        // Scoped to the hosting context, so every widget under that context shares one view model.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner)[TextStyleViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = context as LifecycleOwner
        setupDefaults()
    }

    private fun onClick() {
        binding.boldStyle.setOnClickListener {
            // Clicks change only styleModel, not the view model values.
            styleModel.bold = !styleModel.bold
            returnValue()
        }
        binding.italicStyle.setOnClickListener {
            styleModel.italic = !styleModel.italic
            returnValue()
        }
        binding.underlineStyle.setOnClickListener {
            styleModel.underline = !styleModel.underline
            returnValue()
        }
        binding.capitalStyle.setOnClickListener {
            // The case buttons set a mode rather than toggle: 1 for upper, -1 for lower.
            styleModel.capital = 1
            returnValue()
        }
        binding.lowerStyle.setOnClickListener {
            styleModel.capital = -1
            returnValue()
        }
    }
    private fun returnValue() {
        // Clicks before the listener is assigned are dropped; the same styleModel instance is
        // passed each time.
        if (::onValueChangeListener.isInitialized) {
            onValueChangeListener.invoke(styleModel)
        }
    }


    /**
     * Copies into the existing styleModel so later clicks toggle from the outside state; postValue
     * delivers the view model updates on the main thread.
     */
    private fun setWidgetValue(model: TextStyleDataModel) {
        styleModel.bold = model.bold
        styleModel.italic = model.italic
        styleModel.underline = model.underline
        styleModel.capital = model.capital

        // 2 is posted when the style isn't present
        if(model.boldPresent){
            viewModel.boldStyle.postValue(if(model.bold) 1 else 0)
        } else {
            viewModel.boldStyle.postValue(2)
        }

        if(model.italicPresent){
            viewModel.italicStyle.postValue(if(model.italic) 1 else 0)
        } else {
            viewModel.italicStyle.postValue(2)
        }

        viewModel.underlineStyle.postValue(model.underline)
        viewModel.capitalStyle.postValue(model.capital)
    }

    private fun setupDefaults() {
        val list = DataSource.buildDataSource(DataSource.WidgetType.TEXT_STYLE, context)
        binding.boldStyle.initWidget(list[0])
        binding.underlineStyle.initWidget(list[1])
        binding.italicStyle.initWidget(list[2])
        binding.capitalStyle.initWidget(list[3])
        // Both case buttons take list[3], so the list needs at least four entries.
        binding.lowerStyle.initWidget(list[3])
        onClick()
    }


    fun initWidget(observableValue: MutableLiveData<TextStyleDataModel>) {
        // Applies the current value at once, then each later value seen while the host lifecycle
        // is active.
        observableValue.value?.let { setWidgetValue(it) }
        observableValue.observe(context as LifecycleOwner) {
            setWidgetValue(it)
        }
    }
}
