/*
 * Models one runtime attribute decoded with kotlinx.serialization: a required type and key path,
 * plus optional payloads that stay null when absent.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type, keyPath and value read underscore-prefixed keys; the other properties use their own
 * names.
 */
@Serializable
data class UserDefinedRuntimeAttribute(

    @SerialName("_type")
    val type: String,

    @SerialName("_keyPath")
    val keyPath: String,

    @SerialName("_value")
    val value: String? = null,

    val integer: Integer? = null,

    val real: Integer? = null,

    val color: Color? = null,

    val size: Size? = null
)
