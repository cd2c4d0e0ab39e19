/*
 * Sets a sticker's image and path from a named file; on a null load the sticker stays unchanged
 * but the view still redraws.
 */
package com.example.postermaker.ui.stickerView

import com.example.postermaker.extensions.loadDrawable

fun loadStickerImage(
    stickerView: StickerView,
    fileName: String,
    sticker: DrawableSticker
) {
    val drawable = stickerView.context.loadDrawable(fileName)
    if (drawable != null) {
        sticker.drawablePath = fileName
        sticker.drawable = drawable
    }
    stickerView.invalidate()
}
