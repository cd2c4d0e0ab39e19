package com.example.postermaker.ui.editing

import com.example.postermaker.ui.stickerView.Sticker

/**
 * Renumbers the remaining stickers in list order, one apart.
 */
internal class StickerReindexer(private val stickers: List<Sticker>, private val activity: EditingActivity) : () -> Unit {
    override fun invoke() {
        // Numbering starts at the count of stickers no longer present in the view
        val startIndex = stickers.size - activity.binding.stickerView.stickers.size
        // For example, 5 stickers before and 3 left gives indices 2, 3, 4.
        for (i in 0 until activity.binding.stickerView.stickers.size) {
            activity.binding.stickerView.stickers[i].index = startIndex + i
        }
        activity.binding.stickerView.invalidate()
    }
}
