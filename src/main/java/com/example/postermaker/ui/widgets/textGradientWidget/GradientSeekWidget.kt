/*
 * A horizontal gradient slider with a colour stop at each end and a bar between them. The bar's
 * gradient and its thumb both follow progress (0..100). State comes in through initWidget from a
 * LiveData model; touches change progress, or ask for a new stop colour through the choose
 * callbacks. setWidgetValue only stores and redraws, while updateProgress also reports to the
 * value listener. The geometry getters derive the stop radius and the bar's ends from the current
 * size, so drawing and hit-testing always agree.
 */
package com.example.postermaker.ui.widgets.textGradientWidget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.example.postermaker.extensions.toPx
import com.example.postermaker.ui.widgets.gradientColorWidget.TextGradientDataModel
import kotlin.math.roundToInt

/**
 * Gradient slider: a start colour stop on the left, an end colour stop on the right and between
 * them a bar showing the gradient with a thumb at the progress (0..100, 50 = even). Tapping a stop
 * asks for a new colour for it; dragging on the bar changes the progress.
 */
class GradientSeekWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Called only from updateProgress, that is, only when a touch changes progress. Values set
     * through the model are not reported here.
     */
    private var valueChangeListener: ((startColor: Int, endColor: Int, progress: Int) -> Unit)? = null
    /**
     * Fired when a touch that started on the left stop is released.
     */
    private var startColorChoose: (() -> Unit)? = null
    private var endColorChoose: (() -> Unit)? = null

    /**
     * Defaults used until a model value arrives.
     */
    private var startColor = Color.RED
    private var endColor = Color.BLUE
    private var progress = 50
    private var viewEnabled = true

    // What the current touch started on: 0 = start stop, 1 = end stop, 2 = bar.
    private var touchTarget = -1

    /**
     * Its shader is rebuilt on every onDraw from the current colours and progress.
     */
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * drawStop uses this paint while it is white; onDraw turns it dark grey only for the thumb
     * outline, then sets it back to white.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.toPx().toFloat()
        color = Color.WHITE
    }

    fun setOnValueChangeListener(listener: (startColor: Int, endColor: Int, progress: Int) -> Unit) {
        valueChangeListener = listener
    }

    fun setOnStartColorChoose(listener: () -> Unit) {
        startColorChoose = listener
    }

    fun setOnEndColorChoose(listener: () -> Unit) {
        endColorChoose = listener
    }

    /**
     * Disabled widgets get no touches (onTouchEvent returns false) and are drawn at half opacity.
     */
    fun setViewEnabled(enabled: Boolean) {
        viewEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
    }

    /**
     * Shows the model's colours and progress now and follows its later values.
     */
    fun initWidget(observableValue: MutableLiveData<TextGradientDataModel>) {
        // The current value is applied at once. Later values are followed only when the context is
        // a LifecycleOwner; otherwise nothing observes them.
        observableValue.value?.let { setWidgetValue(it) }
        (context as? LifecycleOwner)?.let { owner ->
            observableValue.observe(owner) { setWidgetValue(it) }
        }
    }

    private fun setWidgetValue(model: TextGradientDataModel) {
        startColor = model.startColor
        endColor = model.endColor
        // Out-of-range progress from the model is clamped, so the drawing math only ever sees
        // 0..100.
        progress = model.progress.coerceIn(0, 100)
        invalidate()
    }

    /**
     * Each stop's diameter is 70% of the height; at a 40 dp height the radius is 14 dp.
     */
    private val stopRadius get() = height * 0.35f
    /**
     * The bar starts after the left stop's diameter and a 12 dp gap. barRight mirrors this on the
     * right.
     */
    private val barLeft get() = paddingLeft + stopRadius * 2 + 12.toPx()
    private val barRight get() = width - paddingRight - stopRadius * 2 - 12.toPx()

    /**
     * The width is always taken from the spec. The height falls back to 40 dp unless it is
     * EXACTLY.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
            MeasureSpec.getSize(heightMeasureSpec) else 40.toPx()
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        val left = barLeft
        val right = barRight
        // When the view is too narrow for a bar, nothing is drawn, not even the stops.
        if (right <= left) return

        // The same mapping as TextSticker.setTextGradient, so the bar previews the text.
        val step = (right - left) / 50f
        // step is 1/50 of the bar. At progress 75 the gradient starts 25 steps in, which is the
        // middle, and runs to the right end; at 25 it runs from the left end to the middle; at 50
        // it spans the whole bar.
        val startX = if (progress > 50) left + (progress - 50) * step else left
        val endX = if (progress < 50) right - (50 - progress) * step else right
        barPaint.shader = LinearGradient(startX, 0f, endX, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        val barHalf = 6.toPx().toFloat()
        canvas.drawRoundRect(left, cy - barHalf, right, cy + barHalf, barHalf, barHalf, barPaint)

        drawStop(canvas, paddingLeft + stopRadius, cy, startColor)
        drawStop(canvas, width - paddingRight - stopRadius, cy, endColor)

        // The thumb moves linearly with progress: 0 puts it at barLeft, 100 at barRight.
        val thumbX = left + (right - left) * progress / 100f
        fillPaint.color = Color.WHITE
        canvas.drawCircle(thumbX, cy, barHalf * 1.6f, fillPaint)
        strokePaint.color = Color.DKGRAY
        canvas.drawCircle(thumbX, cy, barHalf * 1.6f, strokePaint)
        strokePaint.color = Color.WHITE
    }

    private fun drawStop(canvas: Canvas, cx: Float, cy: Float, color: Int) {
        fillPaint.color = color
        canvas.drawCircle(cx, cy, stopRadius, fillPaint)
        canvas.drawCircle(cx, cy, stopRadius, strokePaint)
    }

    private fun updateProgress(x: Float) {
        val left = barLeft
        val right = barRight
        if (right <= left) return
        // For example, with the bar running from 100 to 500 px, x = 300 gives 50, and any x past
        // the ends is clamped to 0 or 100.
        val newProgress = ((x - left) / (right - left) * 100f).roundToInt().coerceIn(0, 100)
        // The listener fires only when the rounded value changes, so small moves inside one unit
        // report nothing.
        if (newProgress != progress) {
            progress = newProgress
            invalidate()
            valueChangeListener?.invoke(startColor, endColor, progress)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false also for ACTION_DOWN means the rest of the gesture is not delivered to
        // this view.
        if (!viewEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Hit areas are split by x alone, with 6 dp of slack outside the bar: anything
                // further left counts as the start stop, anything further right as the end stop.
                touchTarget = when {
                    event.x < barLeft - 6.toPx() -> 0
                    event.x > barRight + 6.toPx() -> 1
                    else -> 2
                }
                if (touchTarget == 2) {
                    // Only bar drags stop the parent from taking over the gesture; taps on a stop
                    // leave the parent free.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    updateProgress(event.x)
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchTarget == 2) updateProgress(event.x)
                return true
            }
            // The stop callbacks fire on release, chosen by where the touch began, not where it
            // ends.
            MotionEvent.ACTION_UP -> {
                when (touchTarget) {
                    0 -> startColorChoose?.invoke()
                    1 -> endColorChoose?.invoke()
                    2 -> updateProgress(event.x)
                }
                touchTarget = -1
                return true
            }
            // A cancelled gesture forgets its target without firing any callback.
            MotionEvent.ACTION_CANCEL -> touchTarget = -1
        }
        return super.onTouchEvent(event)
    }
}
