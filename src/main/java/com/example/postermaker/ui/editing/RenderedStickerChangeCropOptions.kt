/*
 * Prepares crop options for changing a sticker's image. Camera and gallery are both offered, and
 * the crop is locked to the sticker's own width-to-height ratio.
 */
package com.example.postermaker.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.example.postermaker.ui.stickerView.Sticker

internal class RenderedStickerChangeCropOptions(private val sticker: Sticker) :
    (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        options.cropImageOptions.apply { imageSourceIncludeGallery = true; imageSourceIncludeCamera = true }
        options.cropImageOptions.apply { fixAspectRatio = true; aspectRatioX = sticker.width; aspectRatioY = sticker.height }
    }
}
