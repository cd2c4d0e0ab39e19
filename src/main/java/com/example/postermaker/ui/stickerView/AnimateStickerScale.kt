/*
 * Pulses a sticker by stepping its scale up by 0.01, 0.02 and 0.03, 50 ms apart, then restoring
 * the starting scale.
 */
package com.example.postermaker.ui.stickerView

import kotlinx.coroutines.delay

suspend fun animateStickerScale(stickerView: StickerView, sticker: Sticker) {
    val scale = sticker.currentScale
    stickerView.scaleSticker(scale + 0.01f)
    delay(50)
    stickerView.scaleSticker(scale + 0.02f)
    delay(50)
    stickerView.scaleSticker(scale + 0.03f)
    delay(50)
    stickerView.scaleSticker(scale)
}
