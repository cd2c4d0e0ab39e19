/*
 * Receives the rendered canvas bitmap for a draft and passes it to the draft-bitmap saver. The
 * save result goes to SaveDraftResultCallback along with the same progress indicator, draft and
 * activity.
 */
package com.example.postermaker.ui.editing

import android.graphics.Bitmap
import com.example.postermaker.helpers.watermark.BitmapUtils
import com.example.postermaker.ui.draft.model.DraftModel
import com.example.postermaker.ui.utils.NewProgressBar

class SaveDraftBitmapCallback(
    private val hud: NewProgressBar,
    private val draftModel: DraftModel,
    private val activity: EditingActivity
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        BitmapUtils.shared.saveDraftBitmap(bitmap, SaveDraftResultCallback(hud, draftModel, activity))
    }
}
