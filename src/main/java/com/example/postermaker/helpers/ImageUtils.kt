package com.example.postermaker.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.example.postermaker.data.room.AppDatabase
import com.example.postermaker.helpers.watermark.BitmapUtils
import com.example.postermaker.ui.draft.model.DraftModel
import com.example.postermaker.ui.editing.saveDraftModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Decodes picked or captured images at a bounded size, and saves draft previews.
 */
class ImageUtils {

    /**
     * The bitmap savePreviewImage writes; set it before calling.
     */
    var bitmap: Bitmap? = null

    /**
     * Decodes a picked image so its longer side is at most MAX_IMAGE_SIDE.
     */
    fun getCompressedBitmap(path: String): Bitmap? = decodeScaled(path, MAX_IMAGE_SIDE)

    /**
     * As getCompressedBitmap, also turned upright by the camera's EXIF orientation.
     */
    fun getCompressedBitmapFromCamera(path: String): Bitmap? =
        decodeScaled(path, MAX_IMAGE_SIDE)?.let { rotateByExif(path, it) }

    /**
     * Decodes an image that replaces a sticker of the given size, no larger than the canvas height
     * needs. Throws when the file is not an image.
     */
    fun compressChangeCapturedSticker(path: String, height: Int, width: Int, viewHeight: Int): Bitmap {
        val side = max(max(height, width), viewHeight).coerceIn(1, MAX_IMAGE_SIDE)
        val decoded = decodeScaled(path, side) ?: throw IllegalArgumentException("Not an image: $path")
        return rotateByExif(path, decoded)
    }

    /**
     * Decodes an image imported as a new sticker, its longer side at most MAX_STICKER_SIDE.
     */
    fun compressNewCapturedSticker(path: String): Bitmap? =
        decodeScaled(path, MAX_STICKER_SIDE)?.let { rotateByExif(path, it) }

    /**
     * Writes bitmap as the draft's preview under <storagePath>/Drafts/, then stores the draft row
     * with that image name, as SaveDraftResultCallback does. The row is written on the IO
     * dispatcher, not tied to the closing editor. The completion gets the success and file name.
     */
    fun savePreviewImage(context: Context, draft: DraftModel, completion: (Boolean, String) -> Unit) {
        val preview = bitmap ?: return completion(false, "")
        BitmapUtils.shared.saveDraftBitmap(preview) { success, path ->
            completion(success, path)
            if (success) {
                draft.image = path
                val database = AppDatabase.getInstance(context)
                CoroutineScope(Dispatchers.IO).launch {
                    saveDraftModel(database, draft)
                }
                try {
                    MixPanelClass.shared.draftSaved(draft.category?.categoryName ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun decodeScaled(path: String, maxSide: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        // The largest power of two that keeps the longer side at or above maxSide.
        var sample = 1
        while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
        val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val longer = max(decoded.width, decoded.height)
        if (longer <= maxSide) return decoded
        val ratio = maxSide.toFloat() / longer
        return Bitmap.createScaledBitmap(
            decoded,
            max(1, (decoded.width * ratio).toInt()),
            max(1, (decoded.height * ratio).toInt()),
            true
        )
    }

    private fun rotateByExif(path: String, bitmap: Bitmap): Bitmap {
        val degrees = try {
            ExifInterface(path).rotationDegrees
        } catch (e: Exception) {
            0
        }
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    companion object {
        private const val MAX_IMAGE_SIDE = 1920
        private const val MAX_STICKER_SIDE = 1024

        val shared = ImageUtils()
    }
}
