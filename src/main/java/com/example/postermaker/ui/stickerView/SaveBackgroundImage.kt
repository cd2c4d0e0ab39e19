/*
 * Saves a bitmap via BitmapUtils and records the returned file name as the background model's
 * image path.
 */
package com.example.postermaker.ui.stickerView

import android.graphics.Bitmap

import com.example.postermaker.helpers.watermark.BitmapUtils

fun saveBackgroundImage(
    bmp: Bitmap,
    stickerView: StickerView
) {
    val fileName = BitmapUtils.shared.saveCustomStickerBitmap(bmp)
    stickerView.backgroundModel.imagePath = fileName
}
