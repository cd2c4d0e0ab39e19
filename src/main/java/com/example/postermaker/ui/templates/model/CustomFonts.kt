/*
 * Pairs a _key value with TemplateFont entries whose list is decoded by FontDecoder, not the
 * default serializer.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomFonts(
    @Serializable(with = FontDecoder::class) val array: List<TemplateFont>,
    @SerialName("_key") val key: String
)
