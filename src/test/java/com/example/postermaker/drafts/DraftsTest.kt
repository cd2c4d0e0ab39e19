/*
 * Covers the draft round trip. EditingActivity saves a design through its back-press dialog, the
 * drafts screen of MainContainerActivity lists it, and that screen's dialog either reopens the
 * draft in the editor or deletes it. layers() reduces each sticker to the fields that must survive
 * saving and reopening, so two editors can be compared by plain list equality. Rows are read
 * through Room's getAll LiveData, which only loads while it has an observer; that is why an empty
 * observeForever comes before each wait.
 */
package com.example.postermaker.drafts

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.AppRule
import com.example.postermaker.R
import com.example.postermaker.data.room.AppDatabase
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.draft.model.DraftModel
import com.example.postermaker.ui.editing.EditingActivity
import com.example.postermaker.ui.homeScreen.MainContainerActivity
import com.example.postermaker.ui.stickerView.DrawableSticker
import com.example.postermaker.ui.stickerView.TextSticker
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.LabelModel
import com.example.postermaker.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DraftsTest {
    @get:Rule val app = AppRule()

    private fun layers(editor: EditingActivity) = editor.binding.stickerView.stickers.map {
        // Matrix entries 2 and 5 are the x and y translation of an android.graphics.Matrix. The
        // last field is the image path for a DrawableSticker and the text otherwise; any other
        // sticker type fails the cast.
        listOf(it.javaClass.simpleName, it.index, it.x, it.y, it.width, it.height, it.getMatrixValue(it.matrix, 2), it.getMatrixValue(it.matrix, 5), it.currentAngle,
            (it as? DrawableSticker)?.drawablePath ?: (it as TextSticker).stickerText)
    }

    private fun openDrafts() = Robolectric.buildActivity(
        MainContainerActivity::class.java,
        Intent().putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.DRAFTS_SCREEN)
    ).setup().get()

    /**
     * Waits for the first row, taps it, then taps the given button id in the dialog that the tap
     * opens.
     */
    private fun tapFirstDraft(screen: MainContainerActivity, action: Int) {
        val recycler = screen.findViewById<RecyclerView>(R.id.recycler)
        waitUntil { recycler.childCount > 0 }
        recycler.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(action).performClick()
    }

    @Test
    fun savedDraftReopensWithItsLayers() {
        // The editor takes its template from this static. Two stickers are expected because the
        // background image is not a sticker, which leaves the star and the label.
        Constants.templateModel = sampleTemplate()
        val editor = Robolectric.buildActivity(EditingActivity::class.java).setup().get()
        waitUntil { editor.binding.stickerView.stickers.size == 2 }
        val before = layers(editor)

        editor.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.saveBtn).performClick()
        assertTrue(editor.isFinishing)

        val all = AppDatabase.getInstance(editor).daoDrafts().getAll().apply { observeForever {} }
        waitUntil { all.value?.isNotEmpty() == true }
        // single() fails if saving left zero rows or several.
        val row = all.value!!.single()
        // The row's image names a preview file in the Drafts folder, and that file must not be
        // empty.
        assertTrue(File(Properties.storagePath, "Drafts/${row.image}").length() > 0)

        val drafts = openDrafts()
        tapFirstDraft(drafts, R.id.editBtn)
        val intent = shadowOf(drafts).nextStartedActivity
        assertEquals(EditingActivity::class.java.name, intent.component!!.className)
        // Edit sets the static template model to the draft, keyed by the row id, before starting
        // the editor.
        assertEquals(row.id, Constants.templateModel!!.draftId)
        val reopened = Robolectric.buildActivity(EditingActivity::class.java, intent).setup().get()
        waitUntil { reopened.binding.stickerView.stickers.size == 2 }
        assertEquals(before, layers(reopened))
        assertEquals("Gaming/1/bg.png", reopened.binding.stickerView.backgroundModel.imagePath)

        // Saving the reopened draft again replaces its row.
        var updates = 0
        // A new observer receives the current value at once, so updates reaches 1 straight away.
        // Waiting for more than 1 therefore waits for the change caused by the second save.
        all.observeForever { updates++ }
        reopened.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.saveBtn).performClick()
        waitUntil { updates > 1 }
        assertEquals(listOf(row.id), all.value!!.map { it.id })
    }

    @Test
    fun deletingDraftRemovesRow() {
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        // Room rejects queries on the main thread by default. The row is inserted on a worker
        // thread, and the join makes it land before the screen opens.
        thread {
            db.daoDrafts().insert(DraftModel().apply {
                category = CategoryTemplatedModel("Gaming", "1")
                stickers.add(LabelModel().apply { text = "Old" })
            })
        }.join()
        val drafts = openDrafts()
        val empty = drafts.findViewById<View>(R.id.noDraftsFoundText)
        tapFirstDraft(drafts, R.id.deleteBtn)
        // The "no drafts" text shows once the list has emptied.
        waitUntil { empty.visibility == View.VISIBLE }
        val all = db.daoDrafts().getAll().apply { observeForever {} }
        waitUntil { all.value?.isEmpty() == true }
    }
}
