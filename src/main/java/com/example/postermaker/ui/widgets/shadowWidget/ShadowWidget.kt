/*
 * Builds a tabbed shadow editor whose offset, opacity, color and blur tabs all edit one shared
 * ShadowDataModel and report it through onShadowChangedListener. A caller passes a LiveData to
 * initViews(observableValue), which copies its values into that model and posts them to the
 * LiveData fields the tabs read. Clicking a tab view whose tag parses as an index replaces the
 * container's child with a newly built editor. Opacity and color edits both rewrite the color's
 * alpha, so the two stay in step.
 */
package com.example.postermaker.ui.widgets.shadowWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.example.postermaker.data.DataSource
import com.example.postermaker.databinding.LayoutShadowWidgetBinding
import com.example.postermaker.extensions.addChildOnly
import com.example.postermaker.ui.widgets.colorWidget.ColorWidget
import com.example.postermaker.ui.widgets.seekWidget.SeekWidget
import com.example.postermaker.ui.widgets.shadowWidget.shadowOffset.ShadowOffsetWidget

class ShadowWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var binding : LayoutShadowWidgetBinding

    /**
     * Every tab mutates this one instance in place, and the same object is passed to the listener.
     */
    private var dataModel = ShadowDataModel()
    private var dataModelSender = MutableLiveData(dataModel)
    /**
     * Blur and opacity seek bars read these, and setWidgetValue keeps them in step with the model.
     */
    private var shadowRadius = MutableLiveData(1)
    private var shadowOpacity = MutableLiveData(255)

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutShadowWidgetBinding.inflate(LayoutInflater.from(context),this,true)
        binding.apply {
            tvShadowAngle.setOnClickListener(this@ShadowWidget)
            tvShadowOpacity.setOnClickListener(this@ShadowWidget)
            tvShadowColor.setOnClickListener(this@ShadowWidget)
            tvShadowBlur.setOnClickListener(this@ShadowWidget)
        }
        // Shows the offset tab first.
        setSelection(0)
    }

    // Tabs: 0 = offset, 1 = opacity, 2 = color, anything else = blur radius
    private fun getChildView(position: Int): View {
        when (position) {
            0 -> {
                return ShadowOffsetWidget(context).apply {
                    initWidget(dataModelSender )
                    onValueChangeListener = { pair ->
                        dataModel.dx = pair.first.toInt()
                        dataModel.dy = pair.second.toInt()
                        returnValue()
                    }
                }
            }
            1 -> return SeekWidget(context).apply {  initWidget(DataSource.WidgetType.OPACITY,shadowOpacity)
                // Replaces the stored color's alpha, e.g. opacity 128 on opaque black gives
                // 0x80000000.
                onValueChangedListener = {
                    dataModel.opacity = it.toInt()
                    dataModel.color = ColorUtils.setAlphaComponent(dataModel.color,dataModel.opacity)
                    returnValue()
                }
            }
           2 -> return   ColorWidget(context).apply {
               // The picked color's own alpha is dropped and the current opacity is applied
               // instead.
               onColorChangedListener = {
                   dataModel.color = ColorUtils.setAlphaComponent(it,dataModel.opacity)
                   returnValue()
               }
            }
            else -> return SeekWidget(context).apply {  initWidget(observableValue= shadowRadius)
                // Writes only the radius; color and offset are left unchanged.
                onValueChangedListener = {
                    dataModel.radius = it.toInt()
                    returnValue()
                }
            }
        }
    }

    /**
     * Skips notification until a listener is assigned, because reading an unset lateinit property
     * throws.
     */
    private fun returnValue(){
        if (::onShadowChangedListener.isInitialized) {
            onShadowChangedListener.invoke(dataModel)
        }
    }
    /**
     * Each call builds a fresh editor, tags it with its index and passes it to addChildOnly.
     */
    private fun setSelection(position: Int){
        binding.selectedPosition = position
        getChildView(position).apply {
            tag = position
        }.let {
            binding.container.addChildOnly(it)
        }
    }

    lateinit var onShadowChangedListener :(ShadowDataModel)->Unit
    /**
     * A missing or non-numeric tag throws NumberFormatException, since a null tag becomes the text
     * "null".
     */
    override fun onClick(v: View) = setSelection(v.tag.toString().toInt())

    /**
     * Copies field by field so the tabs and listener keep sharing the same model object.
     */
    private fun setWidgetValue(data: ShadowDataModel){
        dataModel.radius = data.radius
        dataModel.dx = data.dx
        dataModel.dy = data.dy
        dataModel.color = data.color
        dataModel.opacity = data.opacity
        // postValue delivers later on the main thread, so observers see the change asynchronously.
        dataModelSender.postValue(dataModel)
        shadowRadius.postValue(data.radius)
        shadowOpacity.postValue(data.opacity)
    }
    fun initViews(observableValue: MutableLiveData<ShadowDataModel>) {
        observableValue.value?.let { setWidgetValue(it) }
        // The cast throws ClassCastException unless the context is a LifecycleOwner.
        observableValue.observe(context as LifecycleOwner){
            setWidgetValue(it)
        }
    }

}
