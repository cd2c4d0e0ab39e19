/*
 * Shared mutable placement state for every sealed label subtype: bounds rect, translation, scale,
 * rotation angle, id and stacking index.
 */
package com.example.postermaker.ui.templates.model

import com.example.postermaker.ui.stickerView.CGRect
import kotlinx.serialization.Serializable

@Serializable
sealed class ImageLabelModel {


    var rect: CGRect = CGRect.zero

    var tx: Float = 0.0f
    var ty: Float = 0.0f

    /**
     * 1.0 leaves the label at its original size.
     */
    var scale: Float = 1.0f

    var angle: Float = 0.0f

    var id: String = ""

    var layerIndex: Int = 0
}
