/*
 * Decodes a drawable from an absolute file path and, if decoding succeeds, inserts it on the main
 * thread at the given child index via addBackgroundAtIndex.
 */
package com.example.postermaker.ui.stickerView

import android.graphics.drawable.Drawable
import android.widget.FrameLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.addBackgroundFromPath(
    path: String,
    stickerView: StickerView,
    params: FrameLayout.LayoutParams,
    index: Int
) {
    val backgroundDrawable = Drawable.createFromPath(path)
    backgroundDrawable?.let {
        launch(Dispatchers.Main) {
            addBackgroundAtIndex(stickerView, params, it, index)
        }
    }
}
