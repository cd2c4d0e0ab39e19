/*
 * Sticker category record; defaults permit no-argument construction, and Serializable lets it pass
 * through a Bundle.
 */
package com.example.postermaker.ui.editing.model

import java.io.Serializable

data class StickersModel(
    val count: Int = 0,
    val displayName: String = "",
    val name: String = ""
) : Serializable
