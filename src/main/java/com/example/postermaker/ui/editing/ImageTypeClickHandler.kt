package com.example.postermaker.ui.editing

import com.canhub.cropper.options
import com.example.postermaker.ui.templates.model.ImageType

internal class ImageTypeClickHandler(private val activity: EditingActivity) : (ImageType) -> Unit {
    override fun invoke(imageType: ImageType) {
        try {
            // Image types other than BACKGROUND and STICKER launch nothing.
            when {
                imageType == ImageType.BACKGROUND -> {
                    activity.bgImagePickerLauncher.launch(options {
                        // Background crop uses the template's width:height ratio, e.g. a 1080x1920
                        // template gives a 9:16 crop.
                        setAspectRatio(activity.templateModel.size.width, activity.templateModel.size.height)
                    })
                }

                imageType == ImageType.STICKER -> {
                    activity.stickerPickerLauncher.launch(options {
                        // Sticker crops are square.
                        setAspectRatio(1, 1)
                    })
                }
            }
        } catch (e: Exception) {
            // Launch failures are ignored
        }
    }
}
