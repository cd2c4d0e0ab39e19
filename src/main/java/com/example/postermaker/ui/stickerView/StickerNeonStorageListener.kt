/*
 * Tracks a storage file operation for a font behind a progress dialog: each progress percent
 * updates the dialog, and completion closes it, applies the family path plus font key as the text
 * sticker's typeface and redraws.
 */
package com.example.postermaker.ui.stickerView

import com.example.postermaker.data.Font
import com.example.postermaker.helpers.FileManager
import com.example.postermaker.ui.templates.model.TemplateFont
import com.example.postermaker.ui.utils.NewProgressBar

class StickerNeonStorageListener(
    private val dialog: NewProgressBar,
    private val family: Font,
    private val font: TemplateFont,
    private val sticker: TextSticker,
    private val stickerView: StickerView,
) : FileManager.StorageFileListener {
    /**
     * Runs the same steps whether success is true or false.
     */
    override fun onCompletion(success: Boolean) {
        dialog.dismiss()
        sticker.setTypeface("${family.path}/${font.key}", family)
        stickerView.invalidate()
    }

    override fun onProgress(percent: Long) {
        dialog.setProgress(percent.toInt())
    }

    override fun onError(title: String, message: String) {
        // Do Nothing
    }
}
