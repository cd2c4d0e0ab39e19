/*
 * Offers three alignment choices as FlexItemWidget children and reports the tapped one as 0, 1 or
 * 2 to onValueChangeListener. Construction inflates the layout, binds a SelectedPositionViewModel
 * from the hosting context to it, fills the items from DataSource and wires their clicks.
 * initWidget then mirrors an external LiveData into that view model.
 */
package com.example.postermaker.ui.widgets.textAlignWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.example.postermaker.data.DataSource
import com.example.postermaker.data.SelectedPositionViewModel
import com.example.postermaker.databinding.LayoutTextAlignmentWidgetBinding
import com.google.android.flexbox.FlexboxLayout

class TextAlignmentWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutTextAlignmentWidgetBinding
    private lateinit var viewModel: SelectedPositionViewModel
    lateinit var onValueChangeListener: (Int) -> Unit

    init {
        initViews()
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        binding = LayoutTextAlignmentWidgetBinding.inflate(inflater, this, true)
        // The context must be a ViewModelStoreOwner and a LifecycleOwner, and the view model is
        // scoped to it, so widgets under the same owner share one selectedPosition.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner)
            .get(SelectedPositionViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = context as LifecycleOwner
        setupDefaults()
    }

    private fun onClick() {
        binding.leftAlign.setOnClickListener {
            returnValue(0)
        }
        binding.normalAlign.setOnClickListener {
            returnValue(1)
        }
        binding.rightAlign.setOnClickListener {
            returnValue(2)
        }
    }

    private fun returnValue(value: Int) {
        // Taps made before a listener is assigned are dropped.
        if (::onValueChangeListener.isInitialized) {
            onValueChangeListener.invoke(value)
        }
    }

    private fun setupDefaults() {
        DataSource.buildDataSource(DataSource.WidgetType.TEXT_ALIGNMENT, context).let {
            // The list is read by position as first, index 1 and last, so it needs at least two
            // entries.
            binding.leftAlign.initWidget(it.first())
            binding.normalAlign.initWidget(it[1])
            binding.rightAlign.initWidget(it.last())
        }
        onClick()
    }

    fun initWidget(observableValue: MutableLiveData<Int>) {
        observableValue.value?.let {
            // postValue delivers on the main thread later, so the selection updates after this
            // call returns.
            viewModel.selectedPosition.postValue(it)
        }
        observableValue.observe(context as LifecycleOwner) {
            viewModel.selectedPosition.postValue(it)
        }

    }

}
