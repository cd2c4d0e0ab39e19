/*
 * Describes a rectangle decoded by kotlinx.serialization, where the key, x, y, width and height
 * all arrive as strings under underscore-prefixed names.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Rect(
    @SerialName("_key")
    val key: String,
    @SerialName("_x")
    val x: String,
    @SerialName("_y")
    val y: String,
    @SerialName("_width")
    val width: String,
    @SerialName("_height")
    val height: String
) {
}
