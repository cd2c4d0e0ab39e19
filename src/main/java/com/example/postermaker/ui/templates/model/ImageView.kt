package com.example.postermaker.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageView(
    val rect: Rect,
    val userDefinedRuntimeAttributes: ViewUserDefinedRuntimeAttributes? = null,
    @SerialName("_contentMode")
    val contentMode: String,
    @SerialName("_image")
    val image: String = "", // Default to empty if missing
    @SerialName("_id")
    val id: String,
    @SerialName("_customClass")
    val customClass: String,
    @SerialName("_customModule")
    val customModule: String
) {
    // Helper to get angle
    fun getAngle(): Int {
        // Truncates toward zero after widening to Double, so 45.9 gives 45 and -10.5 gives -10; a
        // missing attribute gives 0.
        return getAttribute("angle")?.real?.value?.toDouble()?.toInt() ?: 0
    }

    // Helper to get layer index
    fun getLayerIndex(): Int {
        // A missing layerIndex yields 0, so such views share the lowest index.
        return getAttribute("layerIndex")?.integer?.value?.toInt() ?: 0
    }

    // Helper to check if masked
    fun isMasked(): Boolean {
        // Only the exact string "YES" counts; "yes", "true" or a missing attribute all give false.
        return getAttribute("isMasked")?.value == "YES"
    }

    // Helper to check if scrollable
    fun isScrollable(): Boolean {
        return getAttribute("isScrollable")?.value == "YES"
    }
}
