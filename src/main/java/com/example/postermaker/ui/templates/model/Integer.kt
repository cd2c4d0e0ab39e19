/*
 * Keyed entry from template data whose key and value both stay raw strings.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Integer(

    @SerialName("_key")
    val key: String,

    @SerialName("_value")
    val value: String
)
