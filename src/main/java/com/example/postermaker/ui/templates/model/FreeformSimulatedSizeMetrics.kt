/*
 * Holds one key string, read from and written to the serialized "_key" field.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class FreeformSimulatedSizeMetrics(
    @SerialName("_key")
    val key: String,
)
