/*
 * Builds GradientDrawables from colors and renders any Drawable into a Bitmap. The from overloads
 * never read their receiver, so any GradientDrawable instance can be used to call them.
 */
package com.example.postermaker.extensions

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import androidx.annotation.ColorInt

// The receiver is not modified; each builder returns a new drawable.
fun GradientDrawable.from(
    @ColorInt color: Int,
    radius: Float = 8F,
    borderWidth: Int = 0,
    @ColorInt borderColor: Int = Color.TRANSPARENT
) = GradientDrawable().apply {
    setColor(ColorStateList.valueOf(color))
    cornerRadius = radius
    setStroke(borderWidth, borderColor)
}

fun GradientDrawable.from(
    color: String,
    radius: Float
) = GradientDrawable().apply {
    // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB and throws IllegalArgumentException
    // for an unrecognised string.
    setColor(ColorStateList.valueOf(Color.parseColor(color)))
    cornerRadius = radius
}

fun GradientDrawable.from(
    color1: String,
    color2: String,
    orientation: Orientation
) = GradientDrawable().apply {
    colors = intArrayOf(Color.parseColor(color1), Color.parseColor(color2))
    this.orientation = orientation
}

fun GradientDrawable.from(
    color1: String,
    color2: String,
    color3: String,
    radius: Float
) = GradientDrawable().apply {
    // The three colors run from top-left to bottom-right.
    colors = intArrayOf(Color.parseColor(color1), Color.parseColor(color2), Color.parseColor(color3))
    cornerRadius = radius
    orientation = Orientation.TL_BR
}

fun Drawable.getBitmap(): Bitmap? {
    return try {
        // A BitmapDrawable hands back its bitmap property without redrawing.
        if (this is BitmapDrawable) {
            bitmap
        } else {
            // Sizes of zero or less, as reported by a drawable without an intrinsic size, are
            // raised to 1 because createBitmap rejects them.
            val bitmap = Bitmap.createBitmap(
                if (intrinsicWidth <= 0) 1 else intrinsicWidth,
                if (intrinsicHeight <= 0) 1 else intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Setting bounds changes the drawable itself, so it keeps the bitmap's size after this
            // call.
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            bitmap
        }
    } catch (e: Exception) {
        null
    }
}
