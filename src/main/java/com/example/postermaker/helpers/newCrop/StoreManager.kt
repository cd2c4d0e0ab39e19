package com.example.postermaker.helpers.newCrop

import android.app.Activity
import android.graphics.Bitmap

/**
 * Holds the bitmaps of the current background-removal task: the picked original, and the cut-out
 * and mask MLCropAsyncTask makes from it. They live in memory for the running process; the
 * activity argument names the screen that owns the task.
 */
object StoreManager {
    private var originalBitmap: Bitmap? = null
    private var croppedBitmap: Bitmap? = null
    private var croppedMaskBitmap: Bitmap? = null

    fun setCurrentOriginalBitmap(activity: Activity?, bitmap: Bitmap?) {
        originalBitmap = bitmap
    }

    fun getCurrentOriginalBitmap(activity: Activity?): Bitmap? = originalBitmap

    fun setCurrentCropedBitmap(activity: Activity?, bitmap: Bitmap?) {
        croppedBitmap = bitmap
    }

    fun setCurrentCroppedMaskBitmap(activity: Activity?, bitmap: Bitmap?) {
        croppedMaskBitmap = bitmap
    }
}
