/*
 * Holds one template being saved: its category, a target size and a maximum size (both zero by
 * default), plus a bitmap and stickers that can be set after construction.
 */
package com.example.postermaker.ui.saving.model

import android.graphics.Bitmap
import android.util.Size

import com.example.postermaker.ui.stickerView.Sticker
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel

class SaveTemplateModel(
    val category: CategoryTemplatedModel,
    val size: Size = Size(0, 0),
    val maxSize: Size = Size(0, 0)
    ) {
    var bitmap: Bitmap? = null
    var stickers = mutableListOf<Sticker>()
}
