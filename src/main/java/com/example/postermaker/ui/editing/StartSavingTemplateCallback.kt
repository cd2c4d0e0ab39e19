/*
 * Runs once the edited template is rendered. It fills the save model with the bitmap and the
 * sticker view's stickers, then publishes the model through Constants.saveTemplateModel instead of
 * intent extras. Finally it opens a saving screen chosen by category name.
 */
package com.example.postermaker.ui.editing

import android.content.Intent
import android.graphics.Bitmap
import com.example.postermaker.helpers.Constants
import com.example.postermaker.ui.editing.util.EditingUtils
import com.example.postermaker.ui.saving.CoverSavingActivity
import com.example.postermaker.ui.saving.SavingActivity
import com.example.postermaker.ui.saving.model.SaveTemplateModel

class StartSavingTemplateCallback(
    private val model: SaveTemplateModel,
    private val activity: EditingActivity
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        model.bitmap = bitmap
        // addAll appends, so stickers already in the model remain, and a repeated call would add
        // them twice.
        model.stickers.addAll(EditingUtils.getTemplateStickers(activity.binding.stickerView))
        Constants.saveTemplateModel = model
        // Any category whose name contains "Cover - ", "Custom", "Posts" or "Stories" opens
        // CoverSavingActivity; for example, "Instagram Posts" does. Every other category goes to
        // SavingActivity.
        if (activity.templateModel.category.categoryName.contains("Cover - ")) {
            activity.startActivity(Intent(activity, CoverSavingActivity::class.java))
        } else if (activity.templateModel.category.categoryName.contains("Custom")) {
            activity.startActivity(Intent(activity, CoverSavingActivity::class.java))
        } else if (activity.templateModel.category.categoryName.contains("Posts") || activity.templateModel.category.categoryName.contains(
                "Stories"
            )
        ) {
            activity.startActivity(Intent(activity, CoverSavingActivity::class.java))
        } else {
            activity.startActivity(Intent(activity, SavingActivity::class.java))
        }
    }
}
