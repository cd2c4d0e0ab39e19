/*
 * Finishes a draft save. On success it records the saved image path on the draft, stores the draft
 * in the database on the IO dispatcher, and logs an analytics event.
 */
package com.example.postermaker.ui.editing

import androidx.lifecycle.lifecycleScope
import com.example.postermaker.data.room.AppDatabase
import com.example.postermaker.helpers.MixPanelClass
import com.example.postermaker.ui.draft.model.DraftModel
import com.example.postermaker.ui.utils.NewProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveDraftResultCallback(
    private val hud: NewProgressBar,
    private val draftModel: DraftModel,
    private val activity: EditingActivity
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, path: String) {
        // This runs before the success check, so the indicator also closes when saving fails.
        hud.dismiss()
        if (success) {
            draftModel.image = path
            val database = AppDatabase.getInstance(activity)
            activity.lifecycleScope.launch(Dispatchers.IO) {
                saveDraftModel(database, draftModel)
            }
            try {
                // Analytics errors are only printed, so they never undo or block the stored draft.
                MixPanelClass.shared.draftSaved(activity.templateModel.category.categoryName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
