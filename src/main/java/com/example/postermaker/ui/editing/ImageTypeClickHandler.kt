/*
 * Opens the cropper that fits the tapped image type, sending backgrounds through one launcher and
 * stickers through another.
 */
package com.example.postermaker.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.example.postermaker.ui.templates.model.ImageType

internal class ImageTypeClickHandler(private val activity: EditingActivity) : (ImageType) -> Unit {
    override fun invoke(imageType: ImageType) {
        try {
            // Image types other than BACKGROUND and STICKER launch nothing.
            when {
                imageType == ImageType.BACKGROUND -> {
                    // The crop ratio follows the template size, so a 1080 by 1920 template locks
                    // the crop to 1080:1920.
                    activity.bgImagePickerLauncher.launch(CropImageContractOptions(null, CropImageOptions(
                        fixAspectRatio = true, aspectRatioX = activity.templateModel.size.width, aspectRatioY = activity.templateModel.size.height
                    )))
                }

                // Sticker crops are always square.
                imageType == ImageType.STICKER -> {
                    activity.stickerPickerLauncher.launch(CropImageContractOptions(null, CropImageOptions(
                        fixAspectRatio = true, aspectRatioX = 1, aspectRatioY = 1
                    )))
                }
            }
        } catch (e: Exception) {
            // Launch failures are ignored
        }
    }
}
