/*
 * Robolectric tests that drive the cover and background flows through real activities and
 * fragments, with AppRule resetting shared state before each test. Because activities built
 * separately do not pass results to each other here, each started-for-result intent is read from
 * the shadow and its result is handed back by hand through receiveResult. The end state is checked
 * through the intent that starts EditingActivity and the template left in Constants.templateModel.
 * The tests check the template's size, its single background ImageModel and the saved image file.
 */
package com.example.postermaker.custom

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.AppRule
import com.example.postermaker.R
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.Properties
import com.example.postermaker.idleMain
import com.example.postermaker.ui.background.BackgroundsFragment
import com.example.postermaker.ui.coverMaker.BackgroundChoosingActivity
import com.example.postermaker.ui.coverMaker.ImageCroppingActivity
import com.example.postermaker.ui.coverMaker.presentation.BackgroundTabsAdapter
import com.example.postermaker.ui.customThumb.CustomThumbnailEditingActivity
import com.example.postermaker.ui.editing.EditingActivity
import com.example.postermaker.ui.homeScreen.MainContainerActivity
import com.example.postermaker.ui.stickerView.CGSize
import com.example.postermaker.ui.templates.model.ImageModel
import com.example.postermaker.ui.templates.model.ImageType
import com.example.postermaker.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CoverAndBackgroundTest {
    @get:Rule val app = AppRule()

    /**
     * Waits, letting the main looper and background threads run, until the row at that position is
     * bound. An id of 0 clicks the whole row; any other id clicks that child view.
     */
    private fun RecyclerView.tap(position: Int, id: Int = 0) {
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == 0) item else item.findViewById(id)).performClick()
    }

    @Test
    fun coverSizeThroughGradientAndCropOpensEditorAtThatSize() {
        val main = Robolectric.buildActivity(MainContainerActivity::class.java,
            Intent().putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.COVER_MAKER)).setup().get()
        idleMain()
        // The cover section's rows each hold a nested RecyclerView of sizes; row 0 is the one
        // tapped below.
        val youtube = main.findViewById<RecyclerView>(R.id.coverRecycler).findViewHolderForAdapterPosition(0)!!.itemView
        youtube.findViewById<RecyclerView>(R.id.coverModelsRecycler).tap(0) // YouTube cover, 2560 x 1440
        // Reading the started-for-result entry takes it from the shadow's queue, so each can be
        // read only once.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(CGSize(2560, 1440), pick.intent.getSerializableExtra("model"))

        val chooser = Robolectric.buildActivity(BackgroundChoosingActivity::class.java, pick.intent).setup().get()
        // The tabs only appear after loading, so the test waits until all four are present before
        // selecting one.
        waitUntil { chooser.binding.stickersTabLayout.tabCount == 4 }
        assertEquals("Gradients", chooser.binding.stickersTabLayout.getTabAt(1)!!.text)
        chooser.binding.stickersTabLayout.getTabAt(1)!!.view.performClick()
        idleMain()
        // Index 1 of the adapter's fragments matches the Gradients tab checked above.
        val gradients = (chooser.binding.backgroundsViewPager.adapter as BackgroundTabsAdapter).fragments[1]
        gradients.binding.backgroundsRecycler.tap(2, R.id.bgCard)

        // Picking a gradient starts the cropper for a result, asking for the cover's width.
        val crop = shadowOf(chooser).nextStartedActivityForResult
        assertEquals(2560, crop.intent.getIntExtra("width", 0))
        val cropper = Robolectric.buildActivity(ImageCroppingActivity::class.java, crop.intent).setup().get()
        idleMain()
        // Pressing crop finishes the cropper, and its result is then delivered to the chooser by
        // hand.
        cropper.binding.cropBtn.performClick()
        assertTrue(cropper.isFinishing)
        shadowOf(chooser).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // The chooser finishes only after it has handled the crop result, so the test waits for
        // it.
        waitUntil { chooser.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)

        // The chooser's result goes back to the main screen under the original pick request, which
        // then starts the editor.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        idleMain()
        assertEquals(EditingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val model = Constants.templateModel!!
        assertEquals(CGSize(2560, 1440), model.size)
        assertEquals("Cover - " + main.getString(R.string.cover), model.category.categoryName)
        val bg = model.views.single() as ImageModel
        assertEquals(ImageType.BACKGROUND, bg.viewType)
        val image = BitmapFactory.decodeFile(File(Properties.storagePath, bg.imagePath).path)
        // 2560 / 1440 is about 1.78, so the saved picture must keep the cover's ratio within 0.02.
        assertEquals(16.0 / 9, image.width.toDouble() / image.height, 0.02)
        // The background rect keeps the same ratio: 1080 * 1440 / 2560 = 607.5.
        assertEquals(1080.0, bg.rect.width, 0.5)
        assertEquals(607.5, bg.rect.height, 0.5)
    }

    @Test
    fun backgroundFromBackgroundsTabOpensEditorWithIt() {
        // MainActivity's Backgrounds tab shows this fragment (MainActivity itself never idles here:
        // HomeFragment's shine animation restarts itself for ever).
        val main = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set and the fragment is added with commitNow, so its views exist before the
        // looper is idled.
        main.setTheme(R.style.Theme_PosterMaker)
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, BackgroundsFragment.newInstance()).commitNow()
        idleMain()
        val tabs = main.findViewById<RecyclerView>(R.id.backgroundsCategoriesRecycler)
        tabs.tap(2) // Nature
        main.findViewById<RecyclerView>(R.id.backgroundsRecycler).tap(0, R.id.bgCard)
        // The editor is started only after the chosen background has been loaded, so the test
        // waits for that start.
        waitUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == EditingActivity::class.java.name }

        val model = Constants.templateModel!!
        assertEquals(CGSize(750, 1000), model.size)
        val bg = model.views.single() as ImageModel
        assertEquals(ImageType.BACKGROUND, bg.viewType)
        // With a 750 x 1000 template, the height 1440 corresponds to a width of 1080 (1080 * 1000
        // / 750 = 1440).
        assertEquals(1440.0, bg.rect.height, 0.5)
        val saved = BitmapFactory.decodeFile(File(Properties.storagePath, bg.imagePath).path)
        // The saved copy must have the same pixel size as the file the S3 server serves for that
        // item.
        val served = BitmapFactory.decodeFile("stubs/s3/applux/PosterMaker/Backgrounds/Nature/1.png")
        assertEquals(served.width, saved.width)
        assertEquals(served.height, saved.height)
    }

    @Test
    fun screensOpenedWithoutASizeClose() {
        // Neither activity gets an intent with a size, and both are expected to be finishing once
        // setup returns.
        assertTrue(Robolectric.buildActivity(BackgroundChoosingActivity::class.java).setup().get().isFinishing)
        assertTrue(Robolectric.buildActivity(CustomThumbnailEditingActivity::class.java).setup().get().isFinishing)
    }
}
