/*
 * Adds the named drawable sticker to the editing activity's sticker view.
 */
package com.example.postermaker.ui.editing

class CustomStickerAdder(
    private val activity: EditingActivity,
    private val name: String
) {
    suspend fun add() {
        activity.binding.stickerView.addDrawableSticker(name)
    }
}
