package com.example.postermaker.helpers.erase_tool

import android.graphics.Bitmap

/**
 * Hand-off fields of the background eraser; StickerEraseActivity clears them once its image is
 * loaded.
 */
object ConstantsApp {
    var rewid: String = ""
    var uri: String = ""
    var bitmapSticker: Bitmap? = null
}
