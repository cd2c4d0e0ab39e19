/*
 * Replaces the sticker view's background: removes any child tagged 1212, builds a new
 * center-cropped view with the same tag and inserts it at the model's layer index.
 */
package com.example.postermaker.ui.stickerView

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.example.postermaker.extensions.removeViewWithTag
import com.example.postermaker.ui.templates.model.ImageModel

fun addBackgroundMainLayer(
    stickerView: StickerView,
    params: FrameLayout.LayoutParams,
    drawable: Drawable,
    model: ImageModel
) {
    // Remove background if already exists
    stickerView.removeViewWithTag(1212)

    // Create new background
    val backgroundImage =
        AppCompatImageView(stickerView.context).apply {
            tag = 1212
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = params
            setImageDrawable(drawable)
        }

    // Add background to main layer
    if (model.layerIndex <= stickerView.childCount) {
        stickerView.addView(backgroundImage, model.layerIndex)
    } else {
        stickerView.addView(backgroundImage, stickerView.childCount)
    }
}
