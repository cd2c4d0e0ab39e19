/*
 * Inserts a drawable as a center-cropped image view at a given child index of the sticker view,
 * leaving any existing background in place.
 */
package com.example.postermaker.ui.stickerView

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

fun addBackgroundAtIndex(
    stickerView: StickerView,
    params: FrameLayout.LayoutParams,
    drawable: Drawable,
    index: Int
) {
    val backgroundImage =
        AppCompatImageView(stickerView.context).apply {
            // Tag 1212 marks background views.
            tag = 1212
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = params
            setImageDrawable(drawable)
        }
    stickerView.addView(backgroundImage, index)
}
