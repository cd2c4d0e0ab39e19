/*
 * Wraps one View, serialized under the property name "view".
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class Objects(
    val view: View
) {
}
