/*
 * Decodes the model's image from the app storage path and, on success, passes it to
 * addBackgroundMainLayer on the main thread.
 */
package com.example.postermaker.ui.stickerView

import android.graphics.drawable.Drawable
import android.widget.FrameLayout

import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.templates.model.ImageModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.addBackgroundFromModel(
    model: ImageModel,
    stickerView: StickerView,
    params: FrameLayout.LayoutParams
) {
    val backgroundDrawable = Drawable.createFromPath(Properties.storagePath + "/" + model.imagePath)
    // A failed decode yields null and nothing is added.
    backgroundDrawable?.let {
        launch(Dispatchers.Main) {
            addBackgroundMainLayer(stickerView, params, it, model)
        }
    }
}
