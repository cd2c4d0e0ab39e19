/*
 * Creates, combines and saves Android bitmaps: solid-color and gradient backgrounds, snapshots of
 * views, and one image drawn over another. Watermarking takes a source bitmap or image uri plus an
 * inflated or given view, widens its MATCH_PARENT children to the source width, and snapshots the
 * view with loadBitmapFromView. addWaterMark then paints that snapshot over a copy of the source.
 * The save methods write PNGs to public Pictures, app storage or MediaStore. Callbacks get true
 * with a uri, path or name, or false with an empty string.
 */
package com.example.postermaker.helpers.watermark

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.postermaker.extensions.getFileName
import com.example.postermaker.helpers.MyApplication
import com.example.postermaker.helpers.Properties
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Date

/**
 * Has no fields. Methods use only their arguments, the application instance and
 * Properties.storagePath, so the one companion instance serves every caller.
 */
class BitmapUtils {


    /**
     * The result takes the size and config of src. The watermark is drawn unscaled at the origin,
     * so anything beyond src is clipped: a 1200x800 watermark on a 1000x700 source loses its right
     * 200 and bottom 100 pixels. Any exception is logged and turns into null.
     */
    fun addWaterMark(src: Bitmap, waterMark: Bitmap): Bitmap? {
        return try {
            val result = Bitmap.createBitmap(src.width, src.height, src.config)

            val canvas = Canvas(result)
            canvas.drawBitmap(src, 0f, 0f, null)
            canvas.drawBitmap(waterMark, 0f, 0f, null)
            result
        } catch (e: Exception) {
            Log.e(TAG, "addWaterMark error !! ", e)
            null
        }
    }


    /**
     * Convert drawable to bitmap image background
     */
    fun convertDrawableToBitmap(drawable: GradientDrawable, width: Int = 1920, height: Int = 1080): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // GradientDrawable paints only inside its bounds, so they are set to the full bitmap
        // first. This changes the caller's drawable, and the new bounds stay after return.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }


    /**
     * create solid color bitmap image background
     */
    fun createColorBitmap(width: Int = 1920, height: Int = 1080, color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // drawColor fills every pixel with the color, including its alpha.
        Canvas(bitmap).drawColor(color)
        return bitmap
    }


    /**
     * Copy the InputStream into a temporary file in the cache directory and return that file
     */
    fun createTempFileFromInputStream(inputStream: InputStream): File {
        val outputDir = MyApplication.instance.cacheDir
        // The file name is fixed, so each call overwrites the previous temp file. Callers must
        // finish with the file before the next call. The input stream is read to its end but not
        // closed here.
        val outputFile = File(outputDir, "tempImg.png")
        FileOutputStream(outputFile).use {
            val buf = ByteArray(4096)
            var len = 0
            // read returns -1 at end of stream. Otherwise it stores the count in len, so only the
            // bytes read are written, since the last chunk is usually shorter than 4096.
            while (inputStream.read(buf).also { len = it } != -1) {
                it.write(buf, 0, len)
            }
            it.flush()
        }
        return outputFile
    }

    /**
     * Get Bitmap image background from xml view
     */
    fun getImageWaterMarkFromView(context: Context, src: Bitmap, layoutId: Int): Bitmap? {
        val view: View?
        if (layoutId == 0) {
            Log.e(TAG, "view or src is null !!")
            return null
        }
        view = LayoutInflater.from(context).inflate(layoutId, null)
        if (view == null) {
            Log.e(TAG, "viewLayout is null !!")
        }
        // The root of the layout must be a ViewGroup. Any other view throws ClassCastException
        // here, and this method does not catch it.
        val viewGroup = view as ViewGroup
        // The snapshot measures with UNSPECIFIED, which gives MATCH_PARENT no parent width to
        // fill. So those children get the source width directly: for a 1080-pixel-wide image, a
        // full-width banner child becomes 1080 wide. Children with other widths are left alone.
        for (i in 0 until viewGroup.childCount) {
            val params = viewGroup.getChildAt(i).layoutParams
            if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                params.width = src.width
                viewGroup.getChildAt(i).layoutParams = params
            }
        }
        // Minimum sizes make the unspecified measure at least as large as the source, so the
        // overlay covers the whole image. Content larger than the source still enlarges the
        // snapshot, and addWaterMark clips it.
        view.minimumWidth = src.width
        view.minimumHeight = src.height

        val viewBitmap = loadBitmapFromView(view)
        if (viewBitmap == null) {
            Log.e(TAG, "loadBitmapFromView error !!, bitmapView is null")
            return null
        }
        val waBitmap = addWaterMark(src, viewBitmap)
        if (waBitmap == null) {
            Log.e(TAG, "addWaterMark error !!, waBitmap is null")
            return null
        }
        return waBitmap
    }


    /**
     * Get Bitmap image background from xml view
     */
    fun getImageWaterMarkFromView(context: Context, uri: Uri, layoutId: Int): Bitmap? {
        val view: View?
        var selectedImage: Bitmap? = null
        if (layoutId == 0) {
            Log.e(TAG, "view or uri is null !!")
            return null
        }
        view = LayoutInflater.from(context).inflate(layoutId, null)
        if (view == null) {
            Log.e(TAG, "viewLayout is null !!")
        }
        try {
            // Decodes the full image behind the uri. An IOException leaves selectedImage null, so
            // the method returns null. Other exceptions propagate to the caller.
            selectedImage = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (selectedImage == null) {
            return null
        }

        // Same widening and minimum sizing as the bitmap overload, using the decoded image's size.
        val viewGroup = view as ViewGroup
        for (i in 0 until viewGroup.childCount) {
            val params = viewGroup.getChildAt(i).layoutParams
            if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                params.width = selectedImage.width
                viewGroup.getChildAt(i).layoutParams = params
            }
        }
        view.minimumWidth = selectedImage.width
        view.minimumHeight = selectedImage.height

        val viewBitmap = loadBitmapFromView(view)
        if (viewBitmap == null) {
            Log.e(TAG, "loadBitmapFromView error !!, bitmapView is null")
            return null
        }
        val waBitmap = addWaterMark(selectedImage, viewBitmap)
        if (waBitmap == null) {
            Log.e(TAG, "addWaterMark error !!, waBitmap is null")
            return null
        }
        return waBitmap
    }


    /**
     * Draw a View as a watermark over the source Bitmap
     */
    fun getImageWaterMarkFromView(src: Bitmap, view: View): Bitmap? {
        // Works on the caller's own view. The changed child layout params and minimum sizes remain
        // after return.
        val viewGroup = view as ViewGroup
        for (i in 0 until viewGroup.childCount) {
            val params = viewGroup.getChildAt(i).layoutParams
            if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                params.width = src.width
                viewGroup.getChildAt(i).layoutParams = params
            }
        }
        view.minimumWidth = src.width
        view.minimumHeight = src.height

        val viewBitmap = loadBitmapFromView(view)
        if (viewBitmap == null) {
            Log.e(TAG, "loadBitmapFromView error !!, bitmapView is null")
            return null
        }
        val waBitmap = addWaterMark(src, viewBitmap)
        if (waBitmap == null) {
            Log.e(TAG, "addWaterMark error !!, waBitmap is null")
            return null
        }
        return waBitmap
    }


    /**
     * Load Bitmap from a View
     */
    fun loadBitmapFromView(view: View): Bitmap? {
        return try {
            // UNSPECIFIED lets the view choose its own size. A measured width or height of zero
            // makes createBitmap throw, which is caught and returned as null.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val viewBitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(viewBitmap)
            // Layout must follow measure so children are positioned before drawing. Without it
            // they would draw at zero size.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.draw(canvas)
            viewBitmap
        } catch (e: Exception) {
            Log.e(TAG, "loadBitmapFromView error !! ", e)
            null
        }
    }


    /**
     * Create a transparent Bitmap image
     */
    fun getTransparentBitmap(width: Int, height: Int, alpha: Int = 100): Bitmap {
        // A new ARGB_8888 bitmap starts with every pixel fully transparent.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply { this.alpha = alpha }
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return bitmap
    }


    /**
     * Overlay bitmap2 near the bottom-right corner of bitmap1
     */
    fun overlayBitmapToPosition(bitmap1: Bitmap, bitmap2: Bitmap): Bitmap {
        val width1 = bitmap1.width
        val height1 = bitmap1.height
        val width2 = bitmap2.width
        val height2 = bitmap2.height
        val finalBitmap = Bitmap.createBitmap(width1, height1, bitmap1.config)
        val canvas = Canvas(finalBitmap)
        canvas.drawBitmap(bitmap1, Matrix(), null)
        // Leaves a 30-pixel right margin and a 20-pixel bottom margin. For a 1000x800 base and a
        // 200x100 overlay, drawing starts at (770, 680). An overlay larger than the base gets
        // negative coordinates and is clipped at the left and top.
        canvas.drawBitmap(bitmap2, (width1 - width2 - 30).toFloat(), (height1 - height2 - 20).toFloat(), null)
        return finalBitmap
    }


    /**
     * Save the template bitmap to the public Pictures folder and have it scanned
     */
    fun saveTemplateBitmap(bitmap: Bitmap, listener: (Boolean, String) -> Unit) {
        try {
            // Target is a subfolder of the public Pictures directory. The result of mkdirs is not
            // checked, so a failure shows up as an exception when the file is opened.
            val str1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Thumbnail Maker"
            val nFile = File(str1)

            if (!nFile.exists()) {
                nFile.mkdirs()
            }

            val shareDest = File(nFile, "${getFileName(Date())}.png")

            try {
                // PNG is lossless, and compress ignores the quality value of 100 for this format.
                FileOutputStream(shareDest).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                }

                // The scanner broadcast asks the media provider to index the new file so it
                // appears in galleries.
                val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                intent.data = Uri.fromFile(shareDest)
                MyApplication.instance.sendBroadcast(intent)

                listener(true, Uri.fromFile(shareDest).toString())
            } catch (e: Exception) {
                e.printStackTrace()
                // A partly written file is removed so no broken image is left behind.
                shareDest.delete()
                listener(false, "")
            }

        } catch (e: Exception) {
            // Reached when the directory lookup or creation throws before any file exists.
            e.printStackTrace()
            listener(false, "")
        }
    }


    /**
     * Save the background-erased bitmap to the public Pictures folder and have it scanned
     */
    fun saveBgErasedImage(bitmap: Bitmap, listener: (Boolean, String) -> Unit) {
        try {
            // Follows the same steps as saveTemplateBitmap, one folder deeper.
            val str1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Thumbnail Maker/Background Eraser"
            val nFile = File(str1)

            if (!nFile.exists()) {
                nFile.mkdirs()
            }

            val shareDest = File(nFile, "${getFileName(Date())}.png")

            try {
                FileOutputStream(shareDest).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                }

                val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                intent.data = Uri.fromFile(shareDest)
                MyApplication.instance.sendBroadcast(intent)
                listener(true, Uri.fromFile(shareDest).toString())

            } catch (e: Exception) {
                e.printStackTrace()
                shareDest.delete()
                listener(false, "")
            }

        } catch (e: Exception) {
            e.printStackTrace()
            listener(false, "")
        }
    }


    /**
     * Save a bitmap as PNG to the given path, creating parent folders if needed
     */
    fun saveBitmapToFile(path: String, bitmap: Bitmap): Boolean {
        return try {
            val file = File(path)
            val parentFile = file.parentFile

            // Missing parent folders are created first, so callers may pass paths in folders that
            // do not exist yet.
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }

            FileOutputStream(file).use { output ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                output.flush()
            }

            // True means the stream was written and closed without any exception.
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * Save a custom sticker bitmap and return its path relative to the storage folder
     */
    fun saveCustomStickerBitmap(bitmap: Bitmap): String {
        val stickFolder = "Stickers/Custom"
        val stickName = "Custom${System.currentTimeMillis()}.png"
        // The returned value is relative to Properties.storagePath, for example
        // "Stickers/Custom/Custom<millis>.png". Callers rebuild the full path by prefixing it. The
        // save result is not passed back.
        val fileName = "$stickFolder/$stickName"
        val filePath = Properties.storagePath
        saveBitmapToFile("$filePath/$fileName", bitmap)
        return fileName
    }


    /**
     * Insert the template bitmap into the MediaStore and return its uri
     */
    fun shareTemplateBitmap(contentResolver: ContentResolver, bitmap: Bitmap, listener: (Boolean, String) -> Unit) {
        try {
            // insertImage returns the new content uri as a string, or null if the insert fails.
            // Each outcome maps to one callback call.
            val url = MediaStore.Images.Media.insertImage(contentResolver, bitmap, getFileName(Date()), "")
            if (url != null) listener(true, url) else listener(false, "")
        } catch (e: Exception) {
            e.printStackTrace()
            listener(false, "")
        }
    }


    /**
     * Save a draft image in the Drafts folder of the app storage
     */
    fun saveDraftBitmap(bitmap: Bitmap, completion: (success: Boolean, path: String) -> Unit) {
        val folder = File("${Properties.storagePath}/Drafts")

        // mkdir creates only the last level. saveBitmapToFile would also create any missing
        // parents.
        if (!folder.exists()) folder.mkdir()

        val newName = getFileName(Date()) + ".png"
        val absolutePath = File(folder, newName).absolutePath
        val success = saveBitmapToFile(absolutePath, bitmap)

        // On success the callback gets only the bare file name, not the absolute path. It is
        // relative to the Drafts folder.
        return completion(success, if (!success) "" else newName)
    }


    companion object {
        private const val TAG = "ContentValues"
        /**
         * Single shared instance. The class holds no state, so sharing it carries no risk of
         * mixed-up data between callers.
         */
        val shared = BitmapUtils()
    }


}
