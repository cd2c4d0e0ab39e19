/*
 * Converts template values into app types: localized action labels, content mode, alignment codes
 * and packed ARGB colors.
 */
package com.example.postermaker.extensions

import android.content.Context
import com.example.postermaker.ui.templates.model.Color

fun ClipAction.localized(context: Context) : String {
    return try {
        context.resources.getString(id)
    } catch (_: Exception) {
        this.text
    }
}

/**
 * Only the exact string scaleAspectFill gives fill; anything else gives fit.
 */
fun String.toContentMode() : ContentMode = if (this == "scaleAspectFill") {
    ContentMode.SCALE_ASPECT_FILL
} else {
    ContentMode.SCALE_ASPECT_FIT
}

// 0 = left, 1 = center, 2 = right
fun String.toLayoutAlignment(): Int = when (this) {
    "center" -> 1
    "right" -> 2
    else -> 0
}

fun Color.toSystemColor() : Int {

    // Each component is scaled by 255 and truncated, so 0.5 becomes 127.
    return android.graphics.Color.argb(
        (alpha.toFloat() * 255F).toInt(),
        (red.toFloat() * 255F).toInt(),
        (green.toFloat() * 255F).toInt(),
        (blue.toFloat() * 255F).toInt()
    )
}
