/*
 * Describes one serializable view node in a template tree, holding its rect, nested subviews and
 * optional runtime attributes.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id maps to the serialized key "_id", and missing runtime attributes fall back to null.
 */
@Serializable
data class View(
    val rect: Rect,
    val subviews: Subviews,
    var userDefinedRuntimeAttributes: ViewUserDefinedRuntimeAttributes? = null,
    @SerialName("_id") val id: String
)
