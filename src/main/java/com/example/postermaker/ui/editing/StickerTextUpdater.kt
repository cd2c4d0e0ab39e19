/*
 * Forwards edited text unchanged to the sticker view's updateStickerText.
 */
package com.example.postermaker.ui.editing

import com.example.postermaker.ui.stickerView.StickerView

internal class StickerTextUpdater(private val view: StickerView) : (String) -> Unit {
    override fun invoke(text: String) {
        view.updateStickerText(text)
    }
}
