/*
 * Adds a sticker numbered one above the highest index already in the view.
 */
package com.example.postermaker.ui.editing

import com.example.postermaker.ui.stickerView.Sticker

internal class StickerAppender(private val activity: EditingActivity) : (Sticker) -> Unit {
    override fun invoke(st: Sticker) {
        // With indices 0 and 3 present, the new sticker gets 4, and an empty view gives 1.
        val maxIndex = activity.binding.stickerView.stickers.maxOfOrNull { sticker1 -> sticker1.index } ?: 0
        st.index = maxIndex + 1
        activity.binding.stickerView.addSticker(st)
    }
}
