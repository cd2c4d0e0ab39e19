package com.example.postermaker.ui.stickerView

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection

import java.io.File

object StickerUtils {
    /** Writes the bitmap as a PNG, creating the folder if needed. */
    fun saveImageToGallery(file: File, bitmap: Bitmap) {
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Asks the media scanner to index the file so that it shows in the gallery. */
    fun notifySystemGallery(context: Context, file: File) {
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/png"), null)
    }
}
