/*
 * Serializable settings for one image, adding content mode, image path, tint colour, alpha and
 * view type to what ImageLabelModel holds.
 */
package com.example.postermaker.ui.templates.model

import android.graphics.Color
import kotlinx.serialization.Serializable

@Serializable
class ImageModel : ImageLabelModel() {
    var contentMode: String = "scaleAspectFill"
    var imagePath: String = ""
    var tintColor: Int = Color.TRANSPARENT
    var alpha: Int = 255
    var viewType: ImageType = ImageType.STICKER

}
