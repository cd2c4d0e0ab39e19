/*
 * Room type converters: each pair turns one column type into JSON text and back, using one shared
 * Json instance.
 */
package com.example.postermaker.ui.draft.model

import androidx.room.TypeConverter
import com.example.postermaker.ui.stickerView.CGSize
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.ImageLabelModel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Stores a draft's size, category and layers as JSON text; each layer keeps its ImageModel or
 * LabelModel kind.
 */
class DraftConverters {
    /**
     * Unknown keys in stored text are skipped, so text holding fields the models lack still
     * decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @TypeConverter
    fun fromSize(size: CGSize): String = json.encodeToString(size)

    @TypeConverter
    fun toSize(text: String): CGSize = json.decodeFromString(text)

    /**
     * A null category is stored as a null column, not as the text "null".
     */
    @TypeConverter
    fun fromCategory(category: CategoryTemplatedModel?): String? = category?.let { json.encodeToString(it) }

    @TypeConverter
    fun toCategory(text: String?): CategoryTemplatedModel? = text?.let { json.decodeFromString<CategoryTemplatedModel>(it) }

    @TypeConverter
    fun fromStickers(stickers: MutableList<ImageLabelModel>): String = json.encodeToString(stickers)

    /**
     * Decodes into the same ImageLabelModel subtypes that fromStickers wrote.
     */
    @TypeConverter
    fun toStickers(text: String): MutableList<ImageLabelModel> = json.decodeFromString(text)
}
