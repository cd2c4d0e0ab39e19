/*
 * Serializable font record whose fields map to underscore-prefixed names; the point size is kept
 * as text, not a number.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FontDescription(
    @SerialName("_key") val key: String,
    @SerialName("_name") val name: String,
    @SerialName("_family") val family: String,
    @SerialName("_pointSize") val pointSize: String
)
