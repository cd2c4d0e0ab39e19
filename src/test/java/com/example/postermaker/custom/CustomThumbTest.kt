/*
 * Robolectric tests for the custom thumbnail flow: a ratio is picked on the main screen, a layout
 * on CustomThumbnailEditingActivity, pictures are put into cells, and Next opens the editor.
 * openLayouts follows the home card's path to reach the layout screen. tapLayout picks a layout,
 * and clips reads the resulting cells from the container. Results from BackgroundChoosingActivity
 * are fed back by hand through receiveResult. Other tests cover premium gating: AppRule sets
 * premiumUser to false, and one test turns it on partway through.
 */
package com.example.postermaker.custom

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.AppRule
import com.example.postermaker.R
import com.example.postermaker.extensions.getPremiumIntent
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.Properties
import com.example.postermaker.helpers.watermark.BitmapUtils
import com.example.postermaker.idleMain
import com.example.postermaker.ui.coverMaker.BackgroundChoosingActivity
import com.example.postermaker.ui.customThumb.CustomThumbnailEditingActivity
import com.example.postermaker.ui.customThumb.view.PathClip
import com.example.postermaker.ui.editing.EditingActivity
import com.example.postermaker.ui.homeScreen.MainContainerActivity
import com.example.postermaker.ui.stickerView.CGSize
import com.example.postermaker.ui.templates.model.ImageModel
import com.example.postermaker.ui.templates.model.ImageType
import com.example.postermaker.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CustomThumbTest {
    @get:Rule val app = AppRule()

    /** Opens the Custom screen as the home card does, taps a ratio (the first is 16:9) and opens the layout screen. */
    private fun openLayouts(ratio: Int = 0): CustomThumbnailEditingActivity {
        // The screen is chosen by the WHICH_SCREEN_TO_SHOW extra, the same way the home card opens
        // it.
        val main = Robolectric.buildActivity(MainContainerActivity::class.java,
            Intent().putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.CUSTOM_SCREEN)).setup().get()
        idleMain()
        val ratios = main.findViewById<RecyclerView>(R.id.recycler)
        // The ratio list is scrolled first because only rows that are laid out have a view holder
        // to click.
        ratios.scrollToPosition(ratio)
        idleMain()
        ratios.findViewHolderForAdapterPosition(ratio)!!.itemView.performClick()
        // The intent the ratio tap starts is reused to build the layout screen directly.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CustomThumbnailEditingActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CustomThumbnailEditingActivity::class.java, intent).setup().get().also { idleMain() }
    }

    /**
     * No waiting here: the layout row must already be bound, or the non-null assertion fails.
     */
    private fun CustomThumbnailEditingActivity.tapLayout(position: Int) {
        findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idleMain()
    }

    /**
     * Every child of the container is cast to PathClip, so any child of another type fails the
     * cast.
     */
    private val CustomThumbnailEditingActivity.clips
        get() = findViewById<ViewGroup>(R.id.container).let { c -> (0 until c.childCount).map { c.getChildAt(it) as PathClip } }

    @Test
    fun freeLayoutFillsCellsAndNextOpensEditor() {
        val thumb = openLayouts()
        thumb.tapLayout(4) // layout 5: four equal cells
        val clips = thumb.clips
        assertEquals(4, clips.size)
        // The second cell starts exactly where the first one ends, so the two sit side by side
        // with no gap.
        assertEquals(clips[0].width, clips[1].left)

        // Tapping a cell's plus asks BackgroundChoosingActivity for a picture of the cell's size.
        clips[1].findViewWithTag<View>(1313).performClick()
        // The request carries the tapped cell's own size in pixels as the "model" extra.
        val request = shadowOf(thumb).nextStartedActivityForResult
        assertEquals(BackgroundChoosingActivity::class.java.name, request.intent.component!!.className)
        assertEquals(CGSize(clips[1].width, clips[1].height), request.intent.getSerializableExtra("model"))
        // A 40 x 20 red bitmap is saved, and the returned value is handed back as the picker's
        // "data" result.
        val picked = BitmapUtils.shared.saveCustomStickerBitmap(
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        shadowOf(thumb).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", picked))
        // The picture goes into the cell's first child, and the cell's 1313 view is hidden once it
        // has one.
        assertNotNull((clips[1].getChildAt(0) as android.widget.ImageView).drawable)
        assertEquals(View.GONE, clips[1].findViewWithTag<View>(1313).visibility)

        thumb.findViewById<View>(R.id.nextBtn).performClick()
        // The editor is started only after the thumbnail has been built, so the test waits for the
        // start.
        waitUntil { shadowOf(thumb).peekNextStartedActivity() != null }
        assertEquals(EditingActivity::class.java.name, shadowOf(thumb).nextStartedActivity.component!!.className)
        val model = Constants.templateModel!!
        // The first ratio, 16:9, yields a 1280 x 720 template.
        assertEquals(CGSize(1280, 720), model.size)
        // Layout position 4 is recorded as file name "5".
        assertEquals("5", model.category.fileName)
        val bg = model.views.single() as ImageModel
        assertEquals(ImageType.BACKGROUND, bg.viewType)
        assertTrue(File(Properties.storagePath, bg.imagePath).length() > 0)
        assertTrue(thumb.isFinishing)
    }

    @Test
    fun fiveByFourRatioOpensEditorAtFiveByFour() {
        // Position 15 is the last ratio and yields a 2000 x 1600 template.
        val thumb = openLayouts(15) // the last ratio, 5:4
        thumb.tapLayout(0)
        thumb.findViewById<View>(R.id.nextBtn).performClick()
        // Both the template and the editor start come later, so the test waits for both.
        waitUntil { Constants.templateModel != null && shadowOf(thumb).peekNextStartedActivity() != null }
        assertEquals(CGSize(2000, 1600), Constants.templateModel!!.size)
    }

    @Test
    fun premiumLayoutAsksToUnlockAndBuyOpensPaywall() {
        val thumb = openLayouts()
        // For a non-premium user a premium layout builds no cells and shows a dialog instead.
        thumb.tapLayout(2)
        assertTrue(thumb.clips.isEmpty())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.buyBtn).performClick()
        // Buy starts the same component that getPremiumIntent returns, and no cells are built.
        assertEquals(thumb.getPremiumIntent().component, shadowOf(thumb).nextStartedActivity.component)
        assertTrue(thumb.clips.isEmpty())
    }

    @Test
    fun premiumUserGetsPremiumLayoutAndNextNeedsALayout() {
        val thumb = openLayouts()
        // With no layout chosen, Next only shows a toast and starts nothing.
        thumb.findViewById<View>(R.id.nextBtn).performClick()
        assertEquals(thumb.getString(R.string.select_template), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(thumb).nextStartedActivity)

        // After the flag is switched on, the same kind of premium layout opens with no dialog and
        // builds its three cells.
        Constants.premiumUser = true
        thumb.tapLayout(5) // layout 6: one tall cell and two stacked
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(3, thumb.clips.size)
    }
}
