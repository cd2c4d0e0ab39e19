/*
 * Replaces the image of the sticker being edited with an image the user picked. The picked content
 * is first copied to a temporary file. ImageUtils then rescales it to the target sticker's height
 * and width and the sticker view's height, and the result goes to updateStickerImage. The target
 * is the view's current sticker when that is a DrawableSticker, otherwise the current sticker of
 * the selected child frame.
 */
package com.example.postermaker.ui.editing

import android.net.Uri
import com.example.postermaker.helpers.ImageUtils
import com.example.postermaker.helpers.watermark.BitmapUtils
import com.example.postermaker.ui.stickerView.DrawableSticker
import com.example.postermaker.ui.stickerView.ScrollStickerView

internal suspend fun EditingActivity.applyPickedImage(uriContent: Uri) {
    val picked = contentResolver.openInputStream(uriContent)
    // A null stream means nothing is replaced, and use closes the stream once the copy is done.
    picked?.use { its ->
        val pickedFile = BitmapUtils.shared.createTempFileFromInputStream(its)
        if (binding.stickerView.currentSticker is DrawableSticker) {
            val drawableSticker = binding.stickerView.currentSticker as? DrawableSticker
            drawableSticker?.let {
                val bmpReplaceSticker = ImageUtils.shared.compressChangeCapturedSticker(
                    pickedFile.absolutePath,
                    it.height,
                    it.width,
                    binding.stickerView.size.height
                )
                binding.stickerView.updateStickerImage(bmpReplaceSticker)
            }
        } else {
            // If the selected child is not a ScrollStickerView or has no current sticker, nothing
            // changes.
            val frameSticker : ScrollStickerView? = binding.stickerView.getChildAt(binding.stickerView.selectedChild) as? ScrollStickerView
            frameSticker?.currentSticker?.let {
                val bmpReplaceSticker = ImageUtils.shared.compressChangeCapturedSticker(
                    pickedFile.absolutePath,
                    it.height,
                    it.width,
                    binding.stickerView.size.height
                )
                binding.stickerView.updateStickerImage(bmpReplaceSticker)
            }
        }
    }
}
