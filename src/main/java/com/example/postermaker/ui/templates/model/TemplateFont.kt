/*
 * Font entry from template JSON, pairing a string with the value under "_key".
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TemplateFont(
    val string: String,
    @SerialName("_key")
    val key: String
)
