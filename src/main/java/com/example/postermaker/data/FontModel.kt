package com.example.postermaker.data

import com.example.postermaker.helpers.MyApplication
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The font catalogue shipped in assets/fonts.json, in the order the fonts widget lists it. The
 * entry with an empty path is the system font.
 */
class FontModel {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * With withSystemFont false only the font families kept as files (bundled or downloaded)
         * are returned, which is what the template loaders search by family.
         */
        fun load(withSystemFont: Boolean = true): List<Font> {
            val text = MyApplication.getInstance().assets.open("fonts.json").bufferedReader().use { it.readText() }
            val fonts = json.decodeFromString(ListSerializer(Font.serializer()), text)
            return if (withSystemFont) fonts else fonts.filter { it.path.isNotEmpty() }
        }
    }
}
