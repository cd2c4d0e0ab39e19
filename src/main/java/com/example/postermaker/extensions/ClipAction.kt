/*
 * Lists the actions offered for a clip. Each pairs a string resource id with English text that
 * localized falls back to when the lookup fails.
 */
package com.example.postermaker.extensions

import com.example.postermaker.R

enum class ClipAction(val id: Int, val text: String) {
    EDIT(R.string.edit, "Edit"),
    CHANGE_TEXT(R.string.change_text, "Change Text"),
    CHANGE_IMAGE(R.string.change_image, "Change Image"),

    DELETE(R.string.delete, "Delete"),
    DUPLICATE(R.string.duplicate, "Duplicate"),
    RESET(R.string.reset, "Reset"),
    FLIP(R.string.flip, "Flip"),
    REMOVE_BACKGROUND(R.string.remove_background, "Remove BG");
}
