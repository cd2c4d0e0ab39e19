package com.example.postermaker.ui.templates.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.Json

/**
 * A template's JSON: an Interface Builder document converted to JSON, attributes as "_" keys.
 */
@Serializable
data class TemplateModel(
    val document: Document,
    val resources: Resources? = null
) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        // Decoded from the parsed tree: Decoder.decode tries a single value and then a list, and
        // only a tree decoder is left where it was by a failed try (a streaming one has moved on).
        fun fromJson(string: String): TemplateModel =
            json.decodeFromJsonElement(serializer(), json.parseToJsonElement(string))
    }
}

// Accepts either a single value or a list of values; failed attempts are ignored.
fun <T> Decoder.decode(serializer: KSerializer<T>): List<T> {

    val list = mutableListOf<T>()

    try {
        list.add(decodeSerializableValue(serializer))
    } catch (_: Exception) {
    }

    // Runs even when the single-value read succeeded; a failing read only drops its own result, so
    // two failures give an empty list.
    try {
        list.addAll(decodeSerializableValue(ListSerializer(serializer)))
    } catch (_: Exception) {
    }

    return list
}

/**
 * First attribute whose keyPath matches key; null if none.
 */
fun ImageView.getAttribute(key: String): UserDefinedRuntimeAttribute? {
    return userDefinedRuntimeAttributes
        ?.userDefinedRuntimeAttribute
        ?.find { it.keyPath == key }
}

fun Label.getAttribute(key: String): UserDefinedRuntimeAttribute? {
    return userDefinedRuntimeAttributes
        ?.userDefinedRuntimeAttribute
        ?.find { it.keyPath == key }
}
