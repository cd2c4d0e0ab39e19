/*
 * Holds one autoresizing mask entry from serialized template data, reading its three string fields
 * from underscore-prefixed names.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageViewAutoresizingMask(

    @SerialName("_key")
    val key: String,

    @SerialName("_flexibleMaxX")
    val flexibleMaxX: String,

    @SerialName("_flexibleMaxY")
    val flexibleMaxY: String
)
