/*
 * Cancels the wait for the background-removal model by unregistering the activity's receiver and
 * closing the downloading dialog.
 */
package com.example.postermaker.ui.editing

import androidx.appcompat.app.AppCompatActivity
import com.example.postermaker.ui.stickerView.StickerView

internal class BackgroundRemovalCancelAction(private val view: StickerView, private val activity: EditingActivity) :
    () -> Unit {
    override fun invoke() {
        // If unregistering throws, the dismiss is skipped.
        try {
            (view.context as? AppCompatActivity)?.unregisterReceiver(activity.bgModelReceiver)
            activity.bgModelDownloadingDialog.dismiss() }
        catch (_: Exception){}
    }
}
