/*
 * Serializable text-gradient settings: an enable flag, a progress that defaults to 50, and start
 * and end colors that default to red and blue.
 */
package com.example.postermaker.ui.widgets.gradientColorWidget

import android.graphics.Color
import kotlinx.serialization.Serializable

@Serializable
data class TextGradientDataModel(
    var enable:Boolean=false,
    var progress:Int=50,
    var startColor:Int= Color.RED,
    var endColor:Int= Color.BLUE
)
{
    /**
     * Copies the four fields, so changing the copy's fields leaves this instance unchanged.
     */
    fun getNewObject() = TextGradientDataModel(enable,progress, startColor,endColor)
}
