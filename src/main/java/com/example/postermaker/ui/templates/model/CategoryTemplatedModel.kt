/*
 * Pairs a category name with a file name, serialisable by kotlinx and Java.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryTemplatedModel(val categoryName: String, val fileName: String) :
    java.io.Serializable
