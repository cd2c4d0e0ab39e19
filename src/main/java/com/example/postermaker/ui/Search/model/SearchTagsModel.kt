package com.example.postermaker.ui.Search.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The search tags of tags1/tags.json: a list of maps from category name to that category's tags.
 */
@Serializable
data class SearchTagsModel(
    val tags: List<Map<String, List<String>>> = emptyList()
) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        fun fromJson(string: String): SearchTagsModel = json.decodeFromString(serializer(), string)
    }
}
