/*
 * Locks the cropper to the template's width-to-height ratio, so a background picked through the
 * crop contract matches the canvas proportions.
 */
package com.example.postermaker.ui.editing

import com.canhub.cropper.CropImageContractOptions

class BackgroundCropOptionsConfigurer(
    private val activity: EditingActivity
) : (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        options.cropImageOptions.apply { fixAspectRatio = true; aspectRatioX = activity.templateModel.size.width; aspectRatioY = activity.templateModel.size.height }
    }
}
