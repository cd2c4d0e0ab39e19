/*
 * Edits a shadow offset as two integers, with one child control per axis, inflated into this
 * layout at construction. initWidget must run before the widget is used. It seeds the local dx and
 * dy LiveData from the given ShadowDataModel observable and keeps them following it. It then hands
 * each one to its child control and only after that wires the child listeners. An edit from either
 * child rebuilds the cached pair and passes it to onValueChangeListener.
 */
package com.example.postermaker.ui.widgets.shadowWidget.shadowOffset

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import com.example.postermaker.data.DataSource
import com.example.postermaker.databinding.LayoutShadowOffsetWidgetBinding
import com.example.postermaker.extensions.observeWhileAttached
import com.example.postermaker.ui.widgets.shadowWidget.ShadowDataModel

class ShadowOffsetWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
): LinearLayout(context,attributeSet,defStyle) {
    private lateinit var binding : LayoutShadowOffsetWidgetBinding
    private val dx = MutableLiveData(0)
    private val dy = MutableLiveData(0)
    /**
     * Holds the last known (dx, dy). Each child edit replaces only its own half, so (3, 5) with
     * shadowX reporting 7 becomes (7, 5).
     */
    private var values:Pair<Int,Int> = Pair(0,0)
    lateinit var onValueChangeListener : (values:Pair<Int,Int>)->Unit
    init {
        initViews()
    }

    private fun initViews() {
      binding = LayoutShadowOffsetWidgetBinding.inflate(LayoutInflater.from(context),this,true)
    }
    private fun returnValue(){
        // Edits made before a listener is assigned are dropped instead of throwing.
        if (::onValueChangeListener.isInitialized){
            onValueChangeListener(values)
        }
    }
    /**
     * The cache updates at once, but postValue delivers the new numbers to the children later, on
     * the main thread.
     */
    private fun setWidgetValue(value: ShadowDataModel){
        values = Pair(value.dx,value.dy)
        dx.postValue(value.dx)
        dy.postValue(value.dy)
    }
    private fun setupListeners() {
       binding.shadowX.onValueChangedListener = {
           values = Pair(it, values.second)
          returnValue()
       }
        binding.shadowY.onValueChangedListener = {
            values = Pair(values.first,it)
            returnValue()
        }
    }

    fun initWidget(observable: MutableLiveData<ShadowDataModel>) {
       observable.value?.let { setWidgetValue(it) }
        // The context must be a LifecycleOwner, or this cast throws ClassCastException. Updates
        // stop while this widget is detached from the window.
        observeWhileAttached(observable) { setWidgetValue(it) }
        binding.shadowX.initWidget(DataSource.WidgetType.SHADOW_OFFSET,dx)
        binding.shadowY.initWidget(DataSource.WidgetType.SHADOW_OFFSET,dy)
        setupListeners()
    }


}
