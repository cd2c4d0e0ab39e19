/*
 * Describes a named image; width and height stay strings exactly as serialized under
 * underscore-prefixed field names.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class Image(
    @SerialName("_name")
    val name: String,

    @SerialName("_width")
    val width: String,

    @SerialName("_height")
    val height: String
)
