package com.example.postermaker.ui.widgets.colorWidget.colorPicker.core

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
import com.example.postermaker.extensions.toPx

/**
 * A colour field: the hue runs from left to right through the spectrum, and from top to bottom
 * the colour goes from white through the pure hue (middle) to black. Touching or dragging on it
 * picks the colour under the finger and reports it to the colour listener.
 */
class CustomColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var colorChangedListener: ((view: View, color: Int) -> Unit)? = null

    private val huePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.toPx().toFloat()
        color = Color.WHITE
    }

    private var selectorX = -1f
    private var selectorY = -1f

    private var color: Int = Color.RED

    fun setOnColorChangedListener(listener: (view: View, color: Int) -> Unit) {
        colorChangedListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
            MeasureSpec.getSize(heightMeasureSpec) else 150.toPx()
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
        huePaint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, hues, null, Shader.TileMode.CLAMP)
        shadePaint.shader = LinearGradient(
            0f, 0f, 0f, h.toFloat(),
            intArrayOf(Color.WHITE, Color.TRANSPARENT, Color.BLACK), null, Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), huePaint)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), shadePaint)
        if (selectorX >= 0f) {
            canvas.drawCircle(selectorX, selectorY, 8.toPx().toFloat(), selectorPaint)
        }
    }

    /**
     * The colour at (x, y) of a width x height field; points outside are clamped to its edges.
     */
    private fun colorAt(x: Float, y: Float, width: Int, height: Int): Int {
        val fx = if (width > 0) (x / width).coerceIn(0f, 1f) else 0f
        val fy = if (height > 0) (y / height).coerceIn(0f, 1f) else 0f
        val hue = (fx * 360f).coerceAtMost(359.99f)
        // Upper half: white to the pure hue; lower half: the pure hue to black.
        val saturation = if (fy < 0.5f) fy * 2f else 1f
        val value = if (fy < 0.5f) 1f else 1f - (fy - 0.5f) * 2f
        return Color.HSVToColor(floatArrayOf(hue, saturation, value))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
                selectorX = event.x.coerceIn(0f, width.toFloat())
                selectorY = event.y.coerceIn(0f, height.toFloat())
                color = colorAt(event.x, event.y, width, height)
                invalidate()
                colorChangedListener?.invoke(this, color)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
