/*
 * Numeric helpers: range mapping, zero-tolerant remainder, gradient angle lookup and dp/px
 * conversion.
 */
package com.example.postermaker.extensions

import android.graphics.drawable.GradientDrawable.Orientation
import com.example.postermaker.ui.utils.SizeUtils

/**
 * Maps linearly with integer division. For example, 5 from 0..10 to 0..100 gives 5*100/10 = 50,
 * and 3 into 0..4 gives 12/10 = 1.
 */
fun Int.mapBetween(in_min: Int, in_max: Int, out_min: Int, out_max: Int): Int {
    return (this - in_min) * (out_max - out_min) / (in_max - in_min) + out_min
}

fun Float.mapBetween(in_min: Float, in_max: Float, out_min: Float, out_max: Float): Float {
    return (this - in_min) * (out_max - out_min) / (in_max - in_min) + out_min
}

/**
 * A divisor of 0 throws ArithmeticException, which is caught here to return 0.
 */
fun Int.safeRemainder(denom: Int): Int = try { rem(denom) } catch (_: Exception) { 0 }

fun Long.getGradientDrawableOrientation() = when(this) {
    0L -> Orientation.LEFT_RIGHT
    -60L -> Orientation.LEFT_RIGHT
    45L -> Orientation.BL_TR
    120L -> Orientation.LEFT_RIGHT
    90L -> Orientation.BOTTOM_TOP
    135L -> Orientation.BR_TL
    180L -> Orientation.RIGHT_LEFT
    -45L -> Orientation.TR_BL
    else -> Orientation.LEFT_RIGHT
}

fun Int.toPx(): Int = SizeUtils.dpToPx(this)
fun Int.toDp(): Int = SizeUtils.pxToDp(this)
