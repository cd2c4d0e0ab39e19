/*
 * Size entry with key, width and height kept as strings, read from underscore-prefixed fields.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Size(
    @SerialName("_key")
    val key: String,

    @SerialName("_width")
    val width: String,

    @SerialName("_height")
    val height: String
)
