/*
 * Tests SavingActivity and CoverSavingActivity by the files they save. Most tests skip the editor:
 * handOver builds a 400 by 300 blue design holding one rotated red square and stores it in
 * Constants.saveTemplateModel, where the saving screens read it when they are built without an
 * intent. Pixels are then sampled in the PNG that nextSavedDesign decodes, both at the watermark
 * spot and at points on the square. NATIVE graphics mode makes bitmaps hold real drawn pixels,
 * which every pixel assertion needs.
 */
package com.example.postermaker.drafts

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Size
import android.view.View
import android.widget.RatingBar
import com.example.postermaker.AppRule
import com.example.postermaker.MainActivity
import com.example.postermaker.R
import com.example.postermaker.helpers.Constants
import com.example.postermaker.ui.Premium.PremiumActivity
import com.example.postermaker.ui.editing.EditingActivity
import com.example.postermaker.ui.saving.CoverSavingActivity
import com.example.postermaker.ui.saving.SavingActivity
import com.example.postermaker.ui.saving.model.SaveTemplateModel
import com.example.postermaker.ui.stickerView.CGRect
import com.example.postermaker.ui.stickerView.DrawableSticker
import com.example.postermaker.ui.stickerView.StickerView
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.ImageType
import com.example.postermaker.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SavingTest {
    @get:Rule val app = AppRule()

    /** The centre of the watermark the saving screens put near the bottom-right corner. */
    private fun watermarkPixel(bitmap: Bitmap): Int {
        // The watermark is a square of side _40sdp whose right edge sits 30 px from the right and
        // whose bottom edge sits 20 px from the bottom. For a 400 by 300 bitmap and, say, a side
        // of 80, the sampled pixel is (330, 240).
        val side = RuntimeEnvironment.getApplication().resources.getDimension(R.dimen._40sdp).toInt()
        return bitmap.getPixel(bitmap.width - 30 - side / 2, bitmap.height - 20 - side / 2)
    }

    /**
     * Counts every dialog shown so far that holds a rating bar, so a second prompt would raise the
     * count.
     */
    private fun ratingDialogs() = ShadowDialog.getShownDialogs().count { it.findViewById<RatingBar>(R.id.ratingBar) != null }

    /** A 400x300 design handed over as the editor does, with one red square rotated by 45°. */
    private fun handOver(category: String): SaveTemplateModel {
        val context = RuntimeEnvironment.getApplication()
        val square = DrawableSticker(context, ImageType.STICKER).apply {
            drawable = ColorDrawable(Color.RED)
            setBounds(CGRect(0.0, 0.0, 100.0, 100.0), 45f)
            tx = 150f
            ty = 100f
        }
        StickerView(context).addSticker(square)
        // The first size matches the 400 by 300 bitmap. The second, 800 by 600, is the size the
        // high-quality and cover saves are expected to produce.
        return SaveTemplateModel(CategoryTemplatedModel(category, "1"), Size(400, 300), Size(800, 600)).apply {
            bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            stickers.add(square)
            Constants.saveTemplateModel = this
        }
    }

    @Test
    fun lowQualitySaveFromEditorIsWatermarkedAndAsksForRatingOnce() {
        Constants.templateModel = sampleTemplate()
        val editor = Robolectric.buildActivity(EditingActivity::class.java).setup().get()
        waitUntil { editor.binding.stickerView.stickers.size == 2 }
        editor.binding.nextBtn.performClick()
        val intent = shadowOf(editor).nextStartedActivity
        assertEquals(SavingActivity::class.java.name, intent.component!!.className)
        val saving = Robolectric.buildActivity(SavingActivity::class.java, intent).setup().get()
        // The handed-over bitmap; the watermark view sits on top of it rather than inside its
        // pixels, as the next comparison shows.
        val shown = saving.saveModel.bitmap!!
        assertEquals(View.VISIBLE, saving.findViewById<View>(R.id.watermarkSaveActivity).visibility)

        val saved = nextSavedDesign { saving.findViewById<View>(R.id.saveLow).performClick() }
        // A low-quality save keeps the handed-over width.
        assertEquals(shown.width, saved.width)
        // The watermark is drawn into the file, so that spot differs. A far corner such as (5, 5)
        // keeps the background.
        assertNotEquals(watermarkPixel(shown), watermarkPixel(saved))
        assertEquals(shown.getPixel(5, 5), saved.getPixel(5, 5))
        assertEquals(1, ratingDialogs())

        // A second save must not raise the rating dialog count.
        nextSavedDesign { saving.findViewById<View>(R.id.saveLow).performClick() }
        assertEquals(1, ratingDialogs())
    }

    @Test
    fun premiumLowQualitySaveHasNoWatermark() {
        Constants.premiumUser = true
        val model = handOver("Gaming")
        val saving = Robolectric.buildActivity(SavingActivity::class.java).setup().get()
        assertEquals(View.GONE, saving.findViewById<View>(R.id.watermarkSaveActivity).visibility)
        val saved = nextSavedDesign { saving.findViewById<View>(R.id.saveLow).performClick() }
        // Without a watermark, the file matches the handed-over bitmap at that spot.
        assertEquals(watermarkPixel(model.bitmap!!), watermarkPixel(saved))
    }

    @Test
    fun highQualityOpensPaywallForNonPremium() {
        handOver("Gaming")
        val saving = Robolectric.buildActivity(SavingActivity::class.java).setup().get()
        // list() may be null if the folder was never made; the count just has to be unchanged
        // after the click.
        val before = savedDesigns.list()?.size
        saving.findViewById<View>(R.id.saveHigh).performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(saving).nextStartedActivity.component!!.className)
        assertEquals(before, savedDesigns.list()?.size)
    }

    @Test
    fun homeStartsAFreshMainScreen() {
        handOver("Gaming")
        val saving = Robolectric.buildActivity(SavingActivity::class.java).setup().get()
        saving.findViewById<View>(R.id.homeBtn).performClick()
        val home = shadowOf(saving).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK makes the new main screen replace the task's back stack.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(saving.isFinishing)
    }

    @Test
    fun premiumHighQualityRendersAtTemplateSizeKeepingRotation() {
        Constants.premiumUser = true
        handOver("Gaming")
        val saving = Robolectric.buildActivity(SavingActivity::class.java).setup().get()
        val saved = nextSavedDesign { saving.findViewById<View>(R.id.saveHigh).performClick() }
        // Going from 400 by 300 to 800 by 600 scales the design by a factor of 2.
        assertEquals(800, saved.width)
        assertEquals(600, saved.height)
        // The square's centre lands at (400, 300); rotated, it reaches left to x 259 but not the
        // corner an unrotated square would fill.
        assertEquals(Color.RED, saved.getPixel(300, 300))
        // At y 200, 100 px above the centre, the rotated square spans only x 400 ± 41, so x 550
        // stays clear. At y 300 it spans 259 to 541, which includes x 300.
        assertEquals(Color.TRANSPARENT, saved.getPixel(550, 200))
        // a second save renders the same design, not one scaled twice
        val again = nextSavedDesign { saving.findViewById<View>(R.id.saveHigh).performClick() }
        assertEquals(Color.RED, again.getPixel(300, 300))
        assertEquals(Color.TRANSPARENT, again.getPixel(550, 200))
    }

    @Test
    fun coverHighQualityOffersUnlockButNoAdFills() {
        handOver("Cover - YouTube")
        val cover = Robolectric.buildActivity(CoverSavingActivity::class.java).setup().get()
        val before = savedDesigns.list()?.size
        cover.findViewById<View>(R.id.saveHigh).performClick()
        // No ad loads in the test environment, so the video unlock ends with the failed_to_load_ad
        // toast instead of a save.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.videoBtn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == cover.getString(R.string.failed_to_load_ad) }
        cover.findViewById<View>(R.id.saveHigh).performClick()
        // The buy button of the same dialog opens the paywall.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buyBtn).performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(cover).nextStartedActivity.component!!.className)
        // Neither path wrote a file.
        assertEquals(before, savedDesigns.list()?.size)
    }

    @Test
    fun coverSavesAtTemplateSizeWithWatermark() {
        handOver("Cover - YouTube")
        val cover = Robolectric.buildActivity(CoverSavingActivity::class.java).setup().get()
        val saved = nextSavedDesign { cover.findViewById<View>(R.id.saveLow).performClick() }
        // The cover screen saves at the 800-wide template size even from saveLow. The square lands
        // at the same scaled position as in the high-quality save.
        assertEquals(800, saved.width)
        assertEquals(Color.RED, saved.getPixel(300, 300))
        // The watermark spot is drawn over rather than left transparent.
        assertNotEquals(Color.TRANSPARENT, watermarkPixel(saved))
        val again = nextSavedDesign { cover.findViewById<View>(R.id.saveLow).performClick() }
        // A second save gives the same pixel, so the design is not scaled again.
        assertEquals(Color.RED, again.getPixel(300, 300))
    }
}
