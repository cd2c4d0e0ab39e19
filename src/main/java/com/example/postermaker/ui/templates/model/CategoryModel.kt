/*
 * Category record read from database children; every field has a default, so Firebase can build it
 * without arguments.
 */
package com.example.postermaker.ui.templates.model

import java.io.Serializable

data class CategoryModel(
    val trans: Map<String, String> = HashMap(),  // Handles "trans" field as a Map
    val name: String = "",
    val count: Long = 0L,
    var index: Int = -1,
    val displayName: String = "",
    val macImage: String = "",
    val status: String = "",
    val image: String = ""
) : Serializable
