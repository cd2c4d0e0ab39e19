/*
 * Serializable holder for a list of images, which ImageDecoder reads.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class Resources(
    @Serializable(with = ImageDecoder::class)
    val image: List<Image>
)
