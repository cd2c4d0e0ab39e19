/*
 * Locks the cropper to a square 1:1 frame for emoji stickers.
 */
package com.example.postermaker.ui.editing

import com.canhub.cropper.CropImageContractOptions

internal object EmojiStickerCropOptions : (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        options.cropImageOptions.apply { fixAspectRatio = true; aspectRatioX = 1; aspectRatioY = 1 }
    }
}
