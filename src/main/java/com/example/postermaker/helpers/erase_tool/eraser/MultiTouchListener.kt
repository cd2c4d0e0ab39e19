package com.example.postermaker.helpers.erase_tool.eraser

import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * Pans the view it is set on with one finger and zooms it (about its centre) with two.
 */
class MultiTouchListener : View.OnTouchListener {
    private var activePointerId = INVALID_POINTER_ID
    private var prevX = 0f
    private var prevY = 0f
    private var prevSpan = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                prevX = event.x
                prevY = event.y
                activePointerId = event.getPointerId(0)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // Span on screen: the event's coordinates are in the view's unscaled frame.
                prevSpan = span(event) * view.scaleX
            }

            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2) {
                    val span = span(event) * view.scaleX
                    if (prevSpan > 0f) {
                        val scale = (view.scaleX * span / prevSpan).coerceIn(MIN_SCALE, MAX_SCALE)
                        view.scaleX = scale
                        view.scaleY = scale
                    }
                    prevSpan = span
                } else {
                    val index = event.findPointerIndex(activePointerId)
                    if (index >= 0) {
                        // The view moves with the finger, so the finger stays at the same local
                        // point: the offset from that point is the drag, mapped to screen space.
                        val delta = floatArrayOf(event.getX(index) - prevX, event.getY(index) - prevY)
                        view.matrix.mapVectors(delta)
                        view.translationX += delta[0]
                        view.translationY += delta[1]
                    }
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                prevSpan = 0f
                val upIndex = event.actionIndex
                if (event.getPointerId(upIndex) == activePointerId) {
                    val newIndex = if (upIndex == 0) 1 else 0
                    activePointerId = event.getPointerId(newIndex)
                }
                val activeIndex = event.findPointerIndex(activePointerId)
                prevX = event.getX(activeIndex)
                prevY = event.getY(activeIndex)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activePointerId = INVALID_POINTER_ID
                prevSpan = 0f
            }
        }
        return true
    }

    private fun span(event: MotionEvent): Float =
        hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))

    companion object {
        private const val INVALID_POINTER_ID = -1
        private const val MIN_SCALE = 0.5f
        private const val MAX_SCALE = 10f
    }
}
