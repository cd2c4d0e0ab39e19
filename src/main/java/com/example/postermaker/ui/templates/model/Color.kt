/*
 * Holds a color decoded with kotlinx.serialization, mapping underscore-prefixed keys onto plain
 * properties.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Channel values stay strings; only _customColorSpace may be missing, and is then null.
 */
@Serializable
data class Color(
    @SerialName("_key") val key: String,
    @SerialName("_red") val red: String,
    @SerialName("_green") val green: String,
    @SerialName("_blue") val blue: String,
    @SerialName("_alpha") val alpha: String,
    @SerialName("_colorSpace") val colorSpace: String,
    @SerialName("_customColorSpace") val customColorSpace: String? = null
)
