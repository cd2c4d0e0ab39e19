/*
 * Bitmap-result callback that writes the bitmap to its file, then notifies the system gallery of
 * that file via the sticker view's context.
 */
package com.example.postermaker.ui.stickerView

import android.graphics.Bitmap

import java.io.File

class SaveStickerBitmapCallback(
    private val file: File,
    private val stickerView: StickerView
) : Function1<Bitmap, Unit> {
    override fun invoke(result: Bitmap) {
        StickerUtils.saveImageToGallery(file, result)
        StickerUtils.notifySystemGallery(
            stickerView.context,
            file
        )
    }
}
