/*
 * Holds a text label's serializable state: its text, alignment, color, opacity and typeface, plus
 * nested border, shadow, gradient and font settings, on top of what ImageLabelModel holds.
 */
package com.example.postermaker.ui.templates.model

import com.example.postermaker.data.Font
import com.example.postermaker.ui.widgets.borderWidget.BorderDataModel
import com.example.postermaker.ui.widgets.gradientColorWidget.TextGradientDataModel
import com.example.postermaker.ui.widgets.shadowWidget.ShadowDataModel
import kotlinx.serialization.Serializable

/**
 * Properties missing from decoded input keep the defaults set below.
 */
@Serializable
class LabelModel : ImageLabelModel() {
        var alignment: Int = 0
        var color: Int = 0
        /**
         * Defaults to 255, the top of the usual 0–255 alpha range, so a new label starts opaque.
         */
        var alpha: Int = 255
        var text: String = ""
        var typeface: String = ""
        var border: BorderDataModel = BorderDataModel()
        var shadow: ShadowDataModel = ShadowDataModel()
        var gradient: TextGradientDataModel = TextGradientDataModel()
        var font: Font = Font()
}
