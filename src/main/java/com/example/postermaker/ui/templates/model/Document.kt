/*
 * Serializable template document; objects are required, and customFonts falls back to an empty
 * CustomFonts when absent from the input.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class Document(
    val customFonts: CustomFonts = CustomFonts(arrayListOf(), ""),
    val objects: Objects
)
