/*
 * Adds a text sticker numbered one above the highest index in the view.
 */
package com.example.postermaker.ui.editing

import com.example.postermaker.ui.stickerView.TextSticker

internal class TextStickerAppender(private val activity: EditingActivity) : (TextSticker) -> Unit {
    override fun invoke(st: TextSticker) {
        // An empty view yields index 1, since the missing maximum counts as 0.
        val maxIndex = activity.binding.stickerView.stickers.maxOfOrNull { sticker1 -> sticker1.index } ?: 0
        st.index = maxIndex + 1
        activity.binding.stickerView.addSticker(st)
    }
}
