/*
 * Serializable, mutable shadow settings: blur radius, offset, color and alpha opacity.
 */
package com.example.postermaker.ui.widgets.shadowWidget

import android.graphics.Color
import kotlinx.serialization.Serializable

@Serializable
data class ShadowDataModel (
    var radius: Int = 1,
    var dx: Int = 0,
    var dy: Int = 0,
    var color: Int = Color.BLACK,
    var opacity: Int = 255
){
    /**
     * Each read builds a new instance, so edits to it leave this one unchanged.
     */
    val newObject: ShadowDataModel
        get() {return ShadowDataModel(radius,dx,dy,color,opacity)}
}
