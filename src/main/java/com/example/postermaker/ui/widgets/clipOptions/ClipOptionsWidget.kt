/*
 * Shows a sliding panel for editing the selected sticker: a horizontal list of option types where
 * each click builds a fresh editor view for that type and places it in the container. The current
 * sticker sits in a LiveData whose observer copies its scale, rotation and alpha, plus its text
 * properties when it is a TextSticker, into separate LiveData that each editor is initialised
 * with. Every editor change goes through returnValue to onClipOptionChanged, tagged with a
 * WidgetType, and each show or hide reports visibility through onClipOptionViewState. Callers open
 * it with showWidget, push later sticker changes with publishSticker, and the done button hides
 * it.
 */
package com.example.postermaker.ui.widgets.clipOptions

import android.content.Context
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.data.DataSource
import com.example.postermaker.data.DataSource.WidgetType
import com.example.postermaker.data.Font
import com.example.postermaker.databinding.LayoutClipOptionsWidgetBinding
import com.example.postermaker.extensions.addChildOnly
import com.example.postermaker.ui.stickerView.DrawableSticker
import com.example.postermaker.ui.stickerView.Sticker
import com.example.postermaker.ui.stickerView.TextSticker
import com.example.postermaker.ui.utils.recyclerview.RecyclerRightLeftBottomSidesMargin
import com.example.postermaker.ui.utils.recyclerview.layout.CenterLayoutManager
import com.example.postermaker.ui.widgets.borderWidget.BorderDataModel
import com.example.postermaker.ui.widgets.borderWidget.BorderWidget
import com.example.postermaker.ui.widgets.colorWidget.ColorWidget
import com.example.postermaker.ui.widgets.fontsWidget.FontsWidget
import com.example.postermaker.ui.widgets.gradientColorWidget.TextGradientColorWidget
import com.example.postermaker.ui.widgets.gradientColorWidget.TextGradientDataModel
import com.example.postermaker.ui.widgets.neonText.NeonTextWidget
import com.example.postermaker.ui.widgets.nudge.NudgeWidget
import com.example.postermaker.ui.widgets.seekWidget.SeekWidget
import com.example.postermaker.ui.widgets.shadowWidget.ShadowDataModel
import com.example.postermaker.ui.widgets.shadowWidget.ShadowWidget
import com.example.postermaker.ui.widgets.sizeWidget.SizeWidget
import com.example.postermaker.ui.widgets.textAlignWidget.TextAlignmentWidget
import com.example.postermaker.ui.widgets.textStyleWidget.TextStyleDataModel
import com.example.postermaker.ui.widgets.textStyleWidget.TextStyleWidget

class ClipOptionsWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutClipOptionsWidgetBinding

    /**
     * Optional; returnValue checks isInitialized first, so editor changes are silently dropped
     * until a host assigns this.
     */
    lateinit var onClipOptionChanged: (any: Any, type: DataSource.WidgetType) -> Unit

    lateinit var onClipOptionViewState: (visibility: Int) -> Unit

    /**
     * Setting this, through publishSticker or showWidget, triggers the observer in initViews that
     * refreshes every per-property LiveData below.
     */
    private val currentSticker = MutableLiveData<Sticker>()

    /**
     * These start at zero or default models and hold them until the first sticker is observed.
     */
    private val stickerScale = MutableLiveData(0f)
    private val stickerRotation = MutableLiveData(0f)
    private val stickerAlpha = MutableLiveData(0)
    private val stickerAlignment = MutableLiveData(0)
    private val stickerFont = MutableLiveData(Font())

    /**
     * Text-only models; the observer resets them to fresh defaults whenever the sticker is not a
     * TextSticker.
     */
    private val stickerTextStyle = MutableLiveData(TextStyleDataModel())
    private val stickerBorder = MutableLiveData(BorderDataModel())
    private val stickerShadow = MutableLiveData(ShadowDataModel())
    private val stickerGradient = MutableLiveData(TextGradientDataModel())

    init {
        initViews()
    }

    /**
     * A new editor is built on every call and none is cached, so each click starts from the
     * current LiveData values. The result is typed Any and the caller only uses it if it is a
     * View.
     */
    private fun getChildView(type: WidgetType): Any {
        return when (type) {
            WidgetType.FONTS -> {
                FontsWidget(context).apply {
                    initWidget(stickerFont)
                    onValueChangeListener = {
                        returnValue(it, type)
                    }
                }
            }
            WidgetType.COLOR -> {
                // Only a DrawableSticker gets the plain ColorWidget with its clear option; a text
                // sticker, or no sticker at all, gets the gradient editor.
                if (currentSticker.value != null && currentSticker.value is DrawableSticker) {
                    ColorWidget(context).apply {
                        showClearColor()
                        onColorChangedListener = {
                            returnValue(it, type)
                        }
                    }
                } else {
                    TextGradientColorWidget(context).apply {
                        initWidget(stickerGradient)
                        // This lambda's own type parameter shadows the outer one, so values go out
                        // with whatever type the gradient widget reports rather than COLOR.
                        onValueChangedListener = { `object`, type ->
                            returnValue(`object`, type)
                        }
                    }
                }
            }
            WidgetType.BORDER_STYLE -> {
                BorderWidget(context).apply {
                    initViews(stickerBorder)
                    onValueChangeListener = {
                        returnValue(it, type)
                    }
                }
            }
            WidgetType.ROTATION -> {
                SizeWidget(context).apply {
                    initWidget(true, 0, stickerRotation)
                    onSizeChangedListener = {
                        returnValue(it, type)
                    }
                }
            }
            WidgetType.OPACITY -> {
                SeekWidget(context).apply {
                    initWidget(WidgetType.OPACITY, stickerAlpha)
                    onValueChangedListener = {
                        returnValue(it, type)
                    }
                }
            }
            WidgetType.RESIZE -> {
                SizeWidget(context).apply {
                    initWidget(false, 29, stickerScale)
                    onSizeChangedListener = {
                        returnValue(it, type)
                    }
                }
            }
            WidgetType.TEXT_STYLE -> {
                TextStyleWidget(context).apply {
                    initWidget(stickerTextStyle)
                    onValueChangeListener = { `object` ->
                        returnValue(`object`, type)
                    }
                }
            }
            WidgetType.SHADOW -> {
                ShadowWidget(context).apply {
                    initViews(stickerShadow)
                    onShadowChangedListener = {
                        returnValue(it, type)
                    }
                }
            }
            WidgetType.NEONS -> {
                NeonTextWidget(context).apply {
                    // Unlike the other editors, this one is not initialised from any sticker
                    // LiveData.
                    onValueChangeListener = { returnValue(it, type) }
                }
            }
            WidgetType.TEXT_ALIGNMENT -> {
                TextAlignmentWidget(context).apply {
                    initWidget(stickerAlignment)
                    onValueChangeListener = { returnValue(it, type) }
                }
            }
            else -> {
                // Any type not matched above, not just nudge, gets a NudgeWidget that forwards the
                // chosen direction.
                NudgeWidget(context).also { nudge ->
                    nudge.onNudgeDirectionListener = { direction ->
                        returnValue(direction, type)
                    }
                }
            }
        }
    }

    private fun initViews() {
        binding = LayoutClipOptionsWidgetBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        binding.recycler.apply {
            layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = ClipOptionsAdapter().apply {
                // The new view is tagged with its WidgetType and passed to the container's
                // addChildOnly, then the clicked item is scrolled into view.
                clickListener = { type, position ->
                    val childView = getChildView(type)

                    if (childView is View) {
                        childView.tag = type

                        binding.container.addChildOnly(childView)

                        binding.recycler.smoothScrollToPosition(position)
                    }
                }
            }
            addItemDecoration(RecyclerRightLeftBottomSidesMargin(15, 15, 12))
        }
        binding.done.setOnClickListener { hideWidget() }

        // The context must be a LifecycleOwner, such as an activity, or this cast throws during
        // construction. The observer reruns on every assignment, even when the same sticker is set
        // again.
        currentSticker.observe(context as LifecycleOwner) { sticker ->
            stickerScale.value = sticker.currentScale
            stickerRotation.value = sticker.currentAngle
            stickerAlpha.value = sticker.currentAlpha
            (sticker as? TextSticker).also {
                stickerAlignment.value = it?.stickerAlignment ?: 0
                stickerFont.value = it?.fontModel ?: Font()
                stickerTextStyle.value = it?.textStyleModel ?: TextStyleDataModel()
                stickerBorder.value = it?.borderModel ?: BorderDataModel()
                stickerShadow.value = it?.shadowModel ?: ShadowDataModel()
                stickerGradient.value = it?.textGradientModel ?: TextGradientDataModel()
            }
        }
    }

    /**
     * Sends the current visibility, VISIBLE or GONE, to the host if a callback is set.
     */
    private fun onClipOptionViewStateUpdate() {
        if (::onClipOptionViewState.isInitialized) {
            onClipOptionViewState.invoke(visibility)
        }
    }

    private fun returnValue(value: Any, type: WidgetType) {
        if (::onClipOptionChanged.isInitialized) {
            onClipOptionChanged.invoke(value, type)
        }
    }

    /**
     * Hides at once with no transition, unlike showWidget, which slides in.
     */
    fun hideWidget() {
        visibility = GONE
        onClipOptionViewStateUpdate()
    }

    /**
     * Updates the edited sticker and its derived LiveData without changing visibility, the option
     * list or the selection.
     */
    fun publishSticker(sticker: Sticker) {
        currentSticker.value = sticker
    }

    /**
     * The parent must be a ViewGroup, so the widget has to be attached before this runs. The slide
     * animates only this widget and lasts 350 ms.
     */
    fun showWidget(sticker: Sticker, update: Boolean = false) {
        val transition = Slide().apply {
            duration = 350
            addTarget(this@ClipOptionsWidget)
        }
        TransitionManager.beginDelayedTransition(
            parent as ViewGroup, transition
        )
        visibility = VISIBLE
        onClipOptionViewStateUpdate()

        // The option list is rebuilt only when forced, when no sticker was set, or when the
        // sticker's class changes. Showing a second TextSticker after a first keeps the list and
        // selection; showing a DrawableSticker after a TextSticker switches to image options at
        // position 0.
        if (update || currentSticker.value == null || currentSticker.value!!::class != sticker::class) {
            currentSticker.value = sticker
            (binding.recycler.adapter)?.also {
                if (it is ClipOptionsAdapter) {
                    it.setAdapterData(if (sticker is TextSticker) WidgetType.CLIP_TEXT_OPTIONS else WidgetType.CLIP_IMAGE_OPTIONS)
                    it.setSelection(0)
                }
            }
            binding.recycler.smoothScrollToPosition(0)

        } else {
            // Same sticker class: only the value is replaced, so the open editor and list position
            // stay as they are.
            currentSticker.value = sticker
        }
    }
}
