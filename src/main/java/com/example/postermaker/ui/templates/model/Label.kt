/*
 * Decodes a serializable label element and reads its named runtime attributes into drawing
 * settings: angle, border, text, gradient, layer, mask and shadow. Each getter looks up its own
 * attributes independently and falls back to a default when an attribute or a nested value is
 * missing, so the getters can be called in any order.
 */
package com.example.postermaker.ui.templates.model

import androidx.core.graphics.ColorUtils
import com.example.postermaker.extensions.mapBetween
import com.example.postermaker.extensions.toSystemColor
import com.example.postermaker.ui.widgets.gradientColorWidget.TextGradientDataModel
import com.example.postermaker.ui.widgets.shadowWidget.ShadowDataModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Serializable
data class Label(
    val rect: Rect,
    val userDefinedRuntimeAttributes: ViewUserDefinedRuntimeAttributes? = null,
    val fontDescription: FontDescription,
    val color: Color,
    val nil: FreeformSimulatedSizeMetrics,
    @SerialName("_contentMode") val contentMode: String,
    @SerialName("_text") val nullText: String? = null,
    @SerialName("string") val multilineText: MultilineText? = null,
    @SerialName("_textAlignment") val textAlignment: String = "left",
    @SerialName("_lineBreakMode") val lineBreakMode: String,
    @SerialName("_baselineAdjustment") val baselineAdjustment: String,
    @SerialName("_adjustsFontSizeToFit") val adjustsFontSizeToFit: String,
    @SerialName("_id") val id: String,
    @SerialName("_customClass") val customClass: String,
    @SerialName("_customModule") val customModule: String
){
    /**
     * The real value is truncated toward zero, so "12.7" gives 12; a missing value gives 0.
     */
    fun getAngle(): Int{
        return getAttribute("angle")?.real?.value?.toDouble()?.toInt() ?: 0
    }

    /**
     * Unlike the angle, the width is rounded, so "1.5" gives 2.
     */
    fun getBorderWidth(): Int{
        return getAttribute("borderWidth")?.real?.value?.toDouble()?.roundToInt() ?: 0
    }

    /**
     * Returns 0 when the attribute or its color is absent.
     */
    fun getBorderColor() =
        getAttribute("borderColor")?.color?.toSystemColor() ?: 0

    /**
     * The plain text attribute wins over the multiline string; the result is empty when neither is
     * present.
     */
    fun getText() = nullText ?: multilineText?.swiftXMLParserTextKey ?: ""

    /**
     * A missing color defaults to red at the start and blue at the end, and the gradient counts as
     * enabled only for the exact value "YES".
     */
    fun getGradient(): TextGradientDataModel {
        val startColor = getAttribute("firstGradientColor")?.color?.toSystemColor() ?: android.graphics.Color.RED
        val endColor = getAttribute("secondGradientColor")?.color?.toSystemColor() ?: android.graphics.Color.BLUE

        val isEnabled = getAttribute("isGradientEnabled")?.value == "YES"

        return TextGradientDataModel(
            enable = isEnabled,
            startColor = startColor,
            endColor = endColor
        )
    }

    /**
     * Reads the integer child of the attribute, not the real one, and defaults to 0.
     */
    fun getLayerIndex(): Int{
        val layerIndex = getAttribute("layerIndex")?.integer?.value?.toInt() ?: 0

        return layerIndex
    }

    /**
     * Any value other than exactly "YES", including a missing attribute, counts as not masked.
     */
    fun isMasked(): Boolean {
        return getAttribute("isMasked")?.value == "YES"
    }

    /**
     * A custom shadow is built only when the offset, opacity and color attributes are all present;
     * otherwise the default model is returned.
     */
    fun getShadow(): ShadowDataModel {
        val shadowOffSet = getAttribute("layerShadowOffset")

        if(shadowOffSet != null){
            var shadowOffsetWidth = shadowOffSet.size?.width?.toDouble()?.roundToInt() ?: 0
            var shadowOffsetHeight = shadowOffSet.size?.height?.toDouble()?.roundToInt() ?: 0

            val shadowOpacityAttribute = getAttribute("layerShadowOpacity")

            if(shadowOpacityAttribute != null){
                val shadowOpacity = shadowOpacityAttribute.real?.value?.toFloat() ?: 0.0f

                // Opacity is stored as 0..1 and converted to a 0..255 alpha value
                var mappedOpacity = shadowOpacity.mapBetween(0.0f, 1.0f, 0.0f, 255.0f)

                // Offsets are capped at 10 from above only, so 14 becomes 10 while -20 is kept.
                if(shadowOffsetWidth > 10) shadowOffsetWidth = 10

                if(shadowOffsetHeight > 10) shadowOffsetHeight = 10

                if(mappedOpacity > 255.0f) mappedOpacity = 255.0f

                val shadowColorAttribute = getAttribute("layerShadowColor")

                if(shadowColorAttribute != null){
                    val shadowColor = shadowColorAttribute.color?.toSystemColor() ?: 0

                    // For example, an opacity of 0.5 maps to 127.5 and rounds to an alpha of 128.
                    val shadowColorAlpha = mappedOpacity.roundToInt()

                    // The same alpha is applied to the color and also passed on as its own value.
                    return ShadowDataModel(
                        2,
                        shadowOffsetWidth,
                        shadowOffsetHeight,
                        ColorUtils.setAlphaComponent(shadowColor, shadowColorAlpha),
                        shadowColorAlpha
                    )
                }
            }
        }

        return ShadowDataModel()
    }
}
