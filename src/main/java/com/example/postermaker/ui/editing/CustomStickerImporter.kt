/*
 * Turns a picked image into a custom sticker by copying its content stream to a temp file,
 * compressing it, and saving the resulting bitmap. The saved path is then added as a sticker on
 * the main thread through the given scope.
 */
package com.example.postermaker.ui.editing

import android.net.Uri
import com.example.postermaker.helpers.ImageUtils
import com.example.postermaker.helpers.watermark.BitmapUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomStickerImporter(
    private val activity: EditingActivity,
    private val uri: Uri
) {
    suspend fun importFrom(scope: CoroutineScope) {
        activity.contentResolver.openInputStream(uri)?.use { inputStream ->
            val newFile = BitmapUtils.shared.createTempFileFromInputStream(inputStream)
            // If compression returns null, nothing is saved or added, and the import ends without
            // any error.
            ImageUtils.shared.compressNewCapturedSticker(newFile.absolutePath)?.let { bitmap ->
                val stickerPath = BitmapUtils.shared.saveCustomStickerBitmap(bitmap)
                // The sticker view must be updated on the main thread
                scope.launch(Dispatchers.Main) {
                    CustomStickerAdder(activity, stickerPath).add()
                }
            }
        }
    }
}
