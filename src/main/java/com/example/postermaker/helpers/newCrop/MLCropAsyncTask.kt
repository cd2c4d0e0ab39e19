/*
 * Runs person segmentation on a background thread and turns the model's low-resolution label grid
 * into a full-size alpha mask and a masked copy of the original. execute reads the original from
 * StoreManager, calls segment for the labels and personBounds for the top-left corner, composes
 * the cut-out with DST_IN, writes both bitmaps back to StoreManager and posts the result to the
 * main thread. Each execute starts a new Thread, and each segment call loads the model and closes
 * it again.
 */
package com.example.postermaker.helpers.newCrop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.example.postermaker.helpers.Properties
import org.tensorflow.contrib.android.TensorFlowInferenceInterface
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Cuts the person out of StoreManager's current original bitmap with the segmentation model
 * (<externalFiles>/aa/aa.pb), off the main thread. The callback runs on the main thread with
 * (cut-out at the original's size with a transparent background, alpha mask of the same size,
 * left and top of the person's bounding box). If the model cannot run, the cut-out and mask are
 * fully transparent, which the callers' Palette check reports as a failed detection.
 */
class MLCropAsyncTask(
    private val callback: (Bitmap?, Bitmap?, Int, Int) -> Unit,
    private val activity: Activity?,
    private val progressView: View?
) {
    /**
     * Bound to the main looper, so the view changes and the callback run on the UI thread while
     * the work runs on the worker thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute() {
        // Posted rather than set directly, so execute may be called from any thread.
        mainHandler.post { progressView?.visibility = View.VISIBLE }
        Thread {
            val original = StoreManager.getCurrentOriginalBitmap(activity)
            var cropped: Bitmap? = null
            var mask: Bitmap? = null
            var left = 0
            var top = 0
            // A null or recycled original skips all the work, and the callback then gets (null,
            // null, 0, 0).
            if (original != null && !original.isRecycled) {
                // Any exception from segment (no activity, a missing model file, a failed
                // inference) is logged and gives null labels, so the mask stays blank.
                val labels = try {
                    segment(original)
                } catch (e: Exception) {
                    Log.e("MLCropAsyncTask", "Segmentation failed", e)
                    null
                }
                // Starts fully transparent at the original's size; only the person area is drawn
                // into it below.
                mask = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)
                if (labels != null) {
                    // One pixel per label, row by row with stride labels.second: opaque where the
                    // label is PERSON_CLASS, transparent elsewhere.
                    val small = Bitmap.createBitmap(labels.second, labels.third, Bitmap.Config.ARGB_8888)
                    small.setPixels(
                        IntArray(labels.first.size) { if (labels.first[it] == PERSON_CLASS) -0x1000000 else 0 },
                        0, labels.second, 0, 0, labels.second, labels.third
                    )
                    // Filtered scaling up to the original's size softens the blocky edges of the
                    // label grid.
                    Canvas(mask).drawBitmap(
                        Bitmap.createScaledBitmap(small, original.width, original.height, true), 0f, 0f, null
                    )
                    val box = personBounds(labels.first, labels.second, labels.third)
                    // Maps the box from grid to original pixels, multiplying before dividing to
                    // keep integer precision: left 100 in a 513-wide grid over a 1026-wide
                    // original gives 200.
                    left = box.first * original.width / labels.second
                    top = box.second * original.height / labels.third
                }
                cropped = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(cropped)
                // The original must be drawn first: DST_IN keeps it only where the mask is opaque,
                // so everything outside the person becomes transparent.
                canvas.drawBitmap(original, 0f, 0f, null)
                canvas.drawBitmap(mask, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
                // Stored before the callback is posted, so code the callback starts can read them
                // from StoreManager.
                StoreManager.setCurrentCropedBitmap(activity, cropped)
                StoreManager.setCurrentCroppedMaskBitmap(activity, mask)
            }
            // Posted in every case, so the progress view is hidden even when nothing was cut out.
            mainHandler.post {
                progressView?.visibility = View.GONE
                callback(cropped, mask, left, top)
            }
        }.start()
    }

    /** Runs the model on the image scaled to at most INPUT_SIZE: (labels, width, height). */
    private fun segment(original: Bitmap): Triple<LongArray, Int, Int> {
        // Thrown without an activity; execute catches it and treats it as a failed detection.
        val assets = activity?.assets ?: throw IllegalStateException("No activity to load the model")
        // Never above 1, so small images are not enlarged: 1026x800 gives 513/1026 = 0.5, so
        // 513x400; max(1, …) keeps a very thin image at least one pixel wide.
        val scale = minOf(1f, INPUT_SIZE.toFloat() / max(original.width, original.height))
        val w = max(1, (original.width * scale).roundToInt())
        val h = max(1, (original.height * scale).roundToInt())
        val input = Bitmap.createScaledBitmap(original, w, h, true)
        val pixels = IntArray(w * h)
        input.getPixels(pixels, 0, w, 0, 0, w, h)
        // The model takes interleaved RGB bytes, row-major; alpha is dropped.
        val rgb = ByteArray(w * h * 3)
        for (i in pixels.indices) {
            rgb[i * 3] = (pixels[i] shr 16 and 0xFF).toByte()
            rgb[i * 3 + 1] = (pixels[i] shr 8 and 0xFF).toByte()
            rgb[i * 3 + 2] = (pixels[i] and 0xFF).toByte()
        }
        // One class label per input pixel, in the same row-major order.
        val labels = LongArray(w * h)
        val model = TensorFlowInferenceInterface(assets, Properties.modelStoragePath + "/aa/aa.pb")
        try {
            // Shape [1, h, w, 3]: a batch of one image, height before width.
            model.feed(INPUT_NAME, rgb, 1, h.toLong(), w.toLong(), 3)
            model.run(arrayOf(OUTPUT_NAME))
            model.fetch(OUTPUT_NAME, labels)
        } finally {
            model.close()
        }
        return Triple(labels, w, h)
    }

    /**
     * Finds the smallest column and the smallest row holding any person label, each on its own;
     * index 1030 in a 513-wide grid is column 4, row 2.
     */
    private fun personBounds(labels: LongArray, w: Int, h: Int): Pair<Int, Int> {
        var left = w
        var top = h
        for (i in labels.indices) {
            if (labels[i] == PERSON_CLASS) {
                left = minOf(left, i % w)
                top = minOf(top, i / w)
            }
        }
        // Bounds still at the w and h sentinels mean no person pixel was found, and then 0 is
        // returned.
        return Pair(if (left == w) 0 else left, if (top == h) 0 else top)
    }

    companion object {
        private const val INPUT_SIZE = 513
        private const val INPUT_NAME = "ImageTensor"
        private const val OUTPUT_NAME = "SemanticPredictions"
        private const val PERSON_CLASS = 15L
    }
}
