/*
 * Saves a bitmap via BitmapUtils in the current coroutine, then on the main thread reloads the
 * saved file into the sticker through loadStickerImage.
 */
package com.example.postermaker.ui.stickerView

import android.graphics.Bitmap

import com.example.postermaker.helpers.watermark.BitmapUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.updateStickerBitmap(
    bitmap: Bitmap,
    stickerView: StickerView,
    sticker: DrawableSticker
) {
    val fileName = BitmapUtils.shared.saveCustomStickerBitmap(bitmap)
    launch(Dispatchers.Main) {
        loadStickerImage(stickerView, fileName, sticker)
    }
}
