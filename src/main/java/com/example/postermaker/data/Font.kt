/*
 * Describes one font as a serializable record with a storage-relative path, per-style names, a pro
 * flag, a sequence number and a family, and can check that its file exists.
 */
package com.example.postermaker.data

import com.example.postermaker.helpers.Properties
import java.io.File
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing fields decode to their defaults, such as -1 for sequenceID.
 */
@Serializable
data class Font(
    var path: String = "",
    var regular: String = "",
    var bold: String = "",
    var italic: String = "",
    var boldItalic: String = "",
    var isPro: Boolean = false,
    @SerialName("sequenceId")
    var sequenceID: Int = -1,
    var fontFamily: String = ""
) {
    // Whether the font file is present under the app's storage path
    val exists: Boolean
        get() = File(Properties.storagePath, path).exists()

    /**
     * Builds a separate Font with the same values, so changing the new object's vars leaves this
     * one unchanged.
     */
    fun getNewObject(): Font {
        return Font(path, regular, bold, italic, boldItalic, isPro, sequenceID, fontFamily)
    }
}
