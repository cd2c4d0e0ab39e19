/*
 * A ConstraintLayout control that edits a text gradient (on/off flag, start and end colors,
 * progress) kept in one mutable TextGradientDataModel. The inner seek bar and pop-up color pickers
 * write into that model, and returnValue passes it to onValueChangedListener. After construction,
 * initWidget must be called: it gives the seek bar dataModelSender, copies values from an outside
 * LiveData into the model and keeps observing it, and each update redraws the enabled state and a
 * translucent overlay over the disabled controls. The first time the widget is built, it also
 * shows a one-time tap-target hint on the enable button.
 */
package com.example.postermaker.ui.widgets.textGradientWidget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.example.postermaker.R
import com.example.postermaker.databinding.LayoutTextGradientWidgetBinding
import com.example.postermaker.extensions.addSingleView
import com.example.postermaker.extensions.from
import com.example.postermaker.extensions.generateLayoutParams
import com.example.postermaker.extensions.removeViewWithTag
import com.example.postermaker.extensions.toPx
import com.example.postermaker.helpers.LocalStorage
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.example.postermaker.ui.widgets.colorWidget.colorPicker.ColorPickerWidget
import com.example.postermaker.ui.widgets.gradientColorWidget.TextGradientDataModel
import android.graphics.drawable.GradientDrawable

class TextGradientWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutTextGradientWidgetBinding
    /**
     * Optional; returnValue checks isInitialized, so without a listener changes are simply not
     * reported.
     */
    lateinit var onValueChangedListener: (dataModel: TextGradientDataModel) -> Unit
    /**
     * One instance for the widget's whole life; setWidgetValue copies fields into it rather than
     * replacing it, so dataModelSender and the seek bar keep pointing at the same object.
     */
    var dataModel = TextGradientDataModel()
    val dataModelSender = MutableLiveData<TextGradientDataModel>(dataModel)
    lateinit var localStorage: LocalStorage
    /**
     * Built once on first use and reused, so repeated disable/enable cycles add and remove the
     * same view; generateViewId gives it the id that the ConstraintSet connections need.
     */
    private val disabledLayer: LinearLayout by lazy {
        LinearLayout(context).apply {
            this.id = generateViewId()
            layoutParams = this@TextGradientWidget.generateLayoutParams(
                width = LayoutParams.MATCH_CONSTRAINT,
                height = context.resources.getDimension(R.dimen._25sdp).toInt(),
                marginStart = context.resources.getDimension(R.dimen._8sdp).toInt(),
                marginEnd = context.resources.getDimension(R.dimen._14sdp).toInt()
            )
            // White with alpha 170 of 255, so the controls under it show through faded.
            background = GradientDrawable().from(
                ColorUtils.setAlphaComponent(Color.WHITE, 170),
                10.toPx().toFloat()
            )
            // updateBindingData finds and removes the overlay by this tag.
            tag = 1212
        }
    }

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutTextGradientWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        localStorage = LocalStorage(context)
        onClick()
        setupListeners()
        // The flag is stored before the hint is shown, so the hint appears at most once for this
        // storage even if it is dismissed; the cast requires the context to be an Activity.
        if (!localStorage.getBoolean(LocalStorage.isEnableDisableGradientGuideShown())) {
            localStorage.putBooleAan(LocalStorage.isEnableDisableGradientGuideShown(), true)
            TapTargetView.showFor((context as Activity),
                TapTarget.forView(
                    binding.enableBtn,
                    context.resources.getString(R.string.enable_disable_btn),
                    context.resources.getString(R.string.click_on_btn_to_enable_disable_gradient)
                )
                    // Specify a color for the outer circle
                    .outerCircleColor(R.color.red)
                    // Specify the alpha amount for the outer circle
                    .outerCircleAlpha(0.9f)
                    // Specify a color for the target circle
                    .targetCircleColor(R.color.white)
                    // Specify the size of the title text
                    .titleTextSize(30)
                    // Specify the color of the title text
                    .titleTextColor(R.color.white)
                    // Specify the size of the description text
                    .descriptionTextSize(20)
                    // Specify the color of the description text
                    .descriptionTextColor(R.color.white)
                    .textColor(R.color.white)
                    .textTypeface(Typeface.SANS_SERIF)
                    .dimColor(R.color.black)
                    // If true, draw a shadow to the outer circle
                    .drawShadow(true)
                    .cancelable(true)
                    .tintTarget(false)
                    .transparentTarget(true).targetRadius(60),
                object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                    }
                })
        }
    }

    private fun onClick() {
        binding.apply {
            enableBtn.setOnClickListener {
                // Only flips the flag and reports it; updateBindingData is not called here, so the
                // overlay and seek bar state change only when setWidgetValue runs.
                dataModel.enable = !dataModel.enable
                returnValue()
            }

        }
    }

    /**
     * Index 0 sets startColor and any other index sets endColor; each call adds a new
     * ColorPickerWidget as a child of this layout.
     */
    private fun onCustomColorChoose(index: Int) {
        val colorPickerWidget = ColorPickerWidget(context)
        colorPickerWidget.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        colorPickerWidget.colorListener = {
            if (index == 0) dataModel.startColor = it else dataModel.endColor = it
            dataModelSender.postValue(dataModel)
            returnValue()
        }
        addView(colorPickerWidget)
    }

    internal fun returnValue() {
        if (::onValueChangedListener.isInitialized) onValueChangedListener(dataModel)
    }

    private fun setWidgetValue(data: TextGradientDataModel) {
        // Fields are copied in place so that the object shared with dataModelSender stays the
        // same.
        dataModel.apply {
            enable = data.enable
            startColor = data.startColor
            endColor = data.endColor
            progress = data.progress
        }
        // Posts before redrawing; postValue delivers to observers later on the main thread, while
        // updateBindingData runs at once.
        dataModelSender.postValue(dataModel)
        updateBindingData()
    }

    private fun setupListeners() {
        binding.apply {
            // The seek bar reports both colors and the progress together, and all three overwrite
            // the model before the listener runs.
            seekBar.setOnValueChangeListener { startColor, endColor, progress ->
                dataModel.startColor = startColor
                dataModel.endColor = endColor
                dataModel.progress = progress
                returnValue()

            }

            seekBar.setOnStartColorChoose {
                onCustomColorChoose(0)
            }
            seekBar.setOnEndColorChoose {
                onCustomColorChoose(1)
            }

        }
    }

    private fun updateBindingData() {
        binding.apply {
            val root = root as ConstraintLayout
            setSelection(dataModel.enable)
            seekBar.setViewEnabled(dataModel.enable)
            // Enabled removes the overlay by tag; disabled adds it through addSingleView and then
            // constrains it.
            if (dataModel.enable) {
                root.removeViewWithTag(disabledLayer.tag)
            } else {
                root.addSingleView(disabledLayer)
                // Cloning first keeps every existing constraint in root, so applyTo changes only
                // the overlay's links: it spans from the parent's start to the enable button's
                // start and from the parent's top to its bottom.
                ConstraintSet().apply {
                    clone(root)
                    connect(disabledLayer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(disabledLayer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(disabledLayer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    connect(disabledLayer.id, ConstraintSet.END, enableBtn.id, ConstraintSet.START)
                    applyTo(root)
                }
            }
        }
    }

    fun initWidget(observableValue: MutableLiveData<TextGradientDataModel>) {
        // Done before any value is applied, so the seek bar is already bound to dataModelSender
        // when setWidgetValue posts.
        binding.seekBar.initWidget(dataModelSender)
        // Applies the current value at once; observe also sends the latest value once the owner is
        // active, so the same data can be applied twice, which just rewrites identical fields.
        observableValue.value?.let {
            setWidgetValue(it)
        }
        // Requires the context to be a LifecycleOwner; every later value goes through
        // setWidgetValue.
        observableValue.observe(context as LifecycleOwner) {
            setWidgetValue(it)
        }
    }

}
