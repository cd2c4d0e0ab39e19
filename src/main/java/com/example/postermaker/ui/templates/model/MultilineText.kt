/*
 * Maps the serialized keys "_key" and "SwiftXMLParserTextKey" onto two string fields using
 * kotlinx.serialization.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MultilineText(
    @SerialName("_key")
    val key: String,
    @SerialName("SwiftXMLParserTextKey")
    val swiftXMLParserTextKey: String
) {
}
