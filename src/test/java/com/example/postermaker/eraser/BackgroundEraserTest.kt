/*
 * Robolectric tests that drive the background eraser from three entry points: the home screen's
 * button through a faked cropper result, a direct start with a bitmap as the editor does, and a
 * sticker's popup menu in EditingActivity. openEraser captures the started eraser intent into
 * eraserIntent, and a test must call it before handing a result back with receiveResult. Several
 * tests share static state: Constants.bgModelDownloadState, StickerEraseActivity.mainBitmap and
 * ImageSavingActivity.bitmapToSave. Touches are synthesized on the erase view. Results are judged
 * by the alpha of the final bitmap, sampled at fractions of its size.
 */
package com.example.postermaker.eraser

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.canhub.cropper.CropImage
import com.example.postermaker.AppRule
import com.example.postermaker.MainActivity
import com.example.postermaker.R
import com.example.postermaker.extensions.getBitmap
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.editing.EditingActivity
import com.example.postermaker.ui.editing.StickerEraseActivity
import com.example.postermaker.ui.editing.VideoGuideActivity
import com.example.postermaker.ui.editing.util.TemplateUtils
import com.example.postermaker.ui.homeScreen.HomeFragment
import com.example.postermaker.ui.saving.ImageSavingActivity
import com.example.postermaker.ui.stickerView.DrawableSticker
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.waitUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * Native graphics mode gives real pixel storage and drawing, which the pixel and alpha checks
 * read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundEraserTest {
    @get:Rule val app = AppRule()
    /**
     * The application context is used for cache files, the LocalStorage flags, string lookups and
     * the latest popup window.
     */
    private val context = RuntimeEnvironment.getApplication()

    // The home screen's shine animation restarts itself forever; frames then only run as the clock
    // moves on, instead of all at once inside every idle.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /** A 160×120 light grey picture, with a blue 60×60 square in the middle unless [plain]. */
    private fun photo(plain: Boolean = false): Bitmap {
        val bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(235, 235, 235))
        // The square covers x 50–109 and y 30–89. Its centre (80, 60) is the picture's centre,
        // while (5, 5) lies in the grey background.
        if (!plain) for (x in 50 until 110) for (y in 30 until 90) bitmap.setPixel(x, y, Color.rgb(30, 90, 200))
        return bitmap
    }

    /** The cropper's result: the picked image saved as a file. */
    private fun cropResult(picked: Bitmap = photo()): Intent {
        val file = File(context.cacheDir, "picked.png")
        // PNG is lossless, so the quality argument has no effect and the file holds the exact
        // pixels.
        file.outputStream().use { picked.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(file)
        // The same file uri is passed as both the original and the cropped image, so the picked
        // file is what the app treats as the crop output.
        val result = CropImage.ActivityResult(uri, uri, null, floatArrayOf(), Rect(), 0, Rect(), 1)
        return Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result)
    }

    /** The intent that started the last eraser screen, to hand its result back. */
    private lateinit var eraserIntent: Intent

    /** Opens the eraser screen started from [from] once its image is loaded. */
    private fun openEraser(from: Activity): StickerEraseActivity {
        // The eraser may be started some time after the click or result that leads to it, so this
        // polls until a start-for-result request is recorded.
        waitUntil { shadowOf(from).peekNextStartedActivityForResult() != null }
        val started = shadowOf(from).nextStartedActivityForResult
        // Clearing the recorded starts keeps later nextStartedActivity calls in the same test from
        // returning this one again.
        shadowOf(from).clearNextStartedActivities()
        assertEquals(StickerEraseActivity::class.java.name, started.intent.component?.className)
        // The intent is kept so receiveResult can later match the request that this host made.
        eraserIntent = started.intent
        val eraser = Robolectric.buildActivity(StickerEraseActivity::class.java, eraserIntent).setup().get()
        // A width above zero means the erase view has been laid out, which the fractional touch
        // coordinates and the alpha checks depend on.
        waitUntil { (eraser.eraseView?.width ?: 0) > 0 }
        return eraser
    }

    /** Picks the photo from the home screen's eraser button; returns the home screen and the eraser. */
    private fun eraserFromHome(picked: Bitmap = photo()): Pair<MainActivity, StickerEraseActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home button opens the cropper only once the download state is "done"; while it is
        // "started", it shows a waiting dialog instead.
        waitUntil { Constants.bgModelDownloadState == "done" }
        main.findViewById<View>(R.id.backgroundEraserLayBtn).performClick()
        val cropper = shadowOf(main).nextStartedActivityForResult
        // Delivers the fake crop as an OK result to the home screen, which reacts by starting the
        // eraser.
        shadowOf(main).receiveResult(cropper.intent, Activity.RESULT_OK, cropResult(picked))
        return main to openEraser(main)
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // Down time and event time are the same, and the meta state is 0.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    private fun alphaAt(eraser: StickerEraseActivity, fx: Float, fy: Float): Int {
        val b = eraser.eraseView!!.getFinalBitmap()
        // fx and fy are fractions of the final bitmap's size, so on a 400×300 bitmap, 0.3f, 0.3f
        // reads pixel (120, 90).
        return Color.alpha(b.getPixel((b.width * fx).toInt(), (b.height * fy).toInt()))
    }

    @Test
    fun homeEraserCutsThePickedImageOutOfItsBackground() {
        val (_, eraser) = eraserFromHome()
        // Padded and fitted into the screen box: the middle is the blue square, the rest is clear.
        assertEquals(255, alphaAt(eraser, 0.5f, 0.5f))
        assertEquals(0, alphaAt(eraser, 0.3f, 0.3f))
        assertEquals(0, alphaAt(eraser, 0.02f, 0.02f))
    }

    @Test
    fun withNoSubjectFoundTheWholePictureIsKept() {
        val (_, eraser) = eraserFromHome(photo(plain = true))
        // A plain grey picture has no subject, so the app shows this toast and leaves the picture
        // fully opaque.
        assertEquals("Human detection is failed. Please try again.", ShadowToast.getTextOfLatestToast())
        assertEquals(255, alphaAt(eraser, 0.3f, 0.3f))
    }

    @Test
    fun whileTheModelDownloadsTheButtonWaitsForIt() {
        // A bare host activity lets HomeFragment be tested without MainActivity.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.Theme_PosterMaker)
        val home = HomeFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // Set after the fragment is committed, so the click sees a download still in progress.
        Constants.bgModelDownloadState = "started"
        home.binding.backgroundEraserLayBtn.performClick()
        waitUntil { home.bgModelDownloadingDialog.dialog?.isShowing == true }
        // While the dialog shows, no cropper has been started.
        assertEquals(null, shadowOf(host).peekNextStartedActivityForResult())

        // What the app sends once the model is ready.
        host.sendBroadcast(Intent("com.example.broadcast.MY_NOTIFICATION").setPackage(host.packageName))
        waitUntil { home.bgModelDownloadingDialog.dialog == null }
        // Once the dialog is gone, the click that was held back goes on to start the cropper.
        assertTrue(shadowOf(host).nextStartedActivityForResult.intent.component!!.className.startsWith("com.canhub.cropper"))
    }

    @Test
    fun doneSavesTheResultAsPng() {
        val (main, eraser) = eraserFromHome()
        eraser.findViewById<View>(R.id.save_image_btn).performClick()
        // Done finishes the eraser. Its result is then delivered to the home screen by hand, which
        // starts the saving screen.
        assertTrue(eraser.isFinishing)
        shadowOf(main).receiveResult(eraserIntent, Activity.RESULT_OK, null)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ImageSavingActivity::class.java.name, next.component?.className)
        // The output reaches the saving screen through the static bitmapToSave field. It keeps the
        // picked photo's 160×120 size, with the grey background cleared and the blue kept.
        val bitmap = ImageSavingActivity.bitmapToSave!!
        assertEquals(160 to 120, bitmap.width to bitmap.height)
        assertEquals(0, Color.alpha(bitmap.getPixel(5, 5)))
        assertEquals(Color.rgb(30, 90, 200), bitmap.getPixel(80, 60))

        val saving = Robolectric.buildActivity(ImageSavingActivity::class.java, next).setup().get()
        saving.findViewById<View>(R.id.saveLow).performClick()
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "Thumbnail Maker/Background Eraser"
        )
        waitUntil { folder.listFiles()?.isNotEmpty() == true }
        // single() requires the save to have written exactly one file into the folder.
        val saved = BitmapFactory.decodeFile(folder.listFiles()!!.single().path)
        assertEquals(0, Color.alpha(saved.getPixel(5, 5)))
        assertEquals(Color.rgb(30, 90, 200), saved.getPixel(80, 60))
    }

    /** The eraser opened directly with a bitmap, as the editor does. */
    private fun eraserWith(bitmap: Bitmap): StickerEraseActivity {
        // The eraser is started with a bare intent, so the bitmap is handed over through this
        // static field before the start.
        StickerEraseActivity.mainBitmap = bitmap
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Starting for result records the request, which lets openEraser find it and capture the
        // intent.
        host.startActivityForResult(Intent(host, StickerEraseActivity::class.java), 1)
        return openEraser(host)
    }

    @Test
    fun manualEraseThenUndoAndRedo() {
        // Marking the guide as shown keeps the erase button from opening the video guide first.
        LocalStorage(context).putBooleAan(LocalStorage.isEraserGuideShown(), true)
        val eraser = eraserWith(photo())
        eraser.findViewById<View>(R.id.rel_erase_btn).performClick()
        eraser.findViewById<SeekBar>(R.id.offset_seekbar).progress = 150
        val eraseView = eraser.eraseView!!
        // The original centre pixel is recorded so the test can check that undo restores it
        // exactly.
        val centre = eraseView.getFinalBitmap().let { it.getPixel(it.width / 2, it.height / 2) }
        val y = eraseView.height / 2f
        // One stroke runs across the middle, from 40% to 60% of the view's width.
        touch(eraseView, MotionEvent.ACTION_DOWN, eraseView.width * 0.4f, y)
        touch(eraseView, MotionEvent.ACTION_MOVE, eraseView.width * 0.6f, y)
        touch(eraseView, MotionEvent.ACTION_UP, eraseView.width * 0.6f, y)
        assertEquals(0, alphaAt(eraser, 0.5f, 0.5f))
        // A single stroke gives an undo count of 1.
        assertEquals("1", eraser.findViewById<TextView>(R.id.undoNumber).text.toString())

        eraser.findViewById<View>(R.id.undoBtn).performClick()
        // Undo may take effect later than the click, so the test polls until the centre is opaque
        // again.
        waitUntil { alphaAt(eraser, 0.5f, 0.5f) == 255 }
        assertEquals(centre, eraseView.getFinalBitmap().let { it.getPixel(it.width / 2, it.height / 2) })

        eraser.findViewById<View>(R.id.redoBtn).performClick()
        waitUntil { alphaAt(eraser, 0.5f, 0.5f) == 0 }
        // Redo puts the stroke back and returns the undo count to 1.
        assertEquals("1", eraser.findViewById<TextView>(R.id.undoNumber).text.toString())
    }

    @Test
    fun firstUseOfAToolPlaysItsGuideOnce() {
        // No guide flag is set here, so the first tap on the auto tool starts its guide.
        val eraser = eraserWith(photo())
        eraser.findViewById<View>(R.id.rel_auto_btn).performClick()
        val guide = shadowOf(eraser).nextStartedActivity
        assertEquals("AutoErase", guide.getStringExtra(Constants.bgVideoGuideOption))
        eraser.findViewById<View>(R.id.rel_auto_btn).performClick()
        // The second tap starts nothing, because the first tap recorded that the guide was shown.
        assertEquals(null, shadowOf(eraser).nextStartedActivity)

        val screen = Robolectric.buildActivity(VideoGuideActivity::class.java, guide).setup().get()
        // The guide screen picks its heading and the video it loads from the option extra.
        assertEquals(context.getString(R.string.auto_erase_guide), screen.binding.headingTitle.text.toString())
        assertEquals(
            "https://videos.example/ThumbnailMaker/Videos/auto_eraser.mp4",
            shadowOf(screen.findViewById<WebView>(R.id.web)).lastLoadedUrl
        )
    }

    @Test
    fun autoEraseClearsTheTouchedColourOnly() {
        LocalStorage(context).putBooleAan(LocalStorage.isAutoEraserGuideShown(), true)
        val eraser = eraserWith(photo())
        eraser.findViewById<View>(R.id.rel_auto_btn).performClick()
        eraser.findViewById<SeekBar>(R.id.offset_seekbar1).progress = 150
        val eraseView = eraser.eraseView!!
        // The tap at 30% lands on grey background. The whole grey area is cleared, while the blue
        // centre is kept.
        touch(eraseView, MotionEvent.ACTION_DOWN, eraseView.width * 0.3f, eraseView.height * 0.3f)
        touch(eraseView, MotionEvent.ACTION_UP, eraseView.width * 0.3f, eraseView.height * 0.3f)
        assertEquals(0, alphaAt(eraser, 0.3f, 0.3f))
        assertEquals(255, alphaAt(eraser, 0.5f, 0.5f))
    }

    @Test
    fun extractClearsOutsideTheDrawnPathOrInsideIt() {
        LocalStorage(context).putBooleAan(LocalStorage.isExtractGuideShown(), true)
        val eraser = eraserWith(photo())
        eraser.findViewById<View>(R.id.rel_lasso_btn).performClick()
        eraser.findViewById<SeekBar>(R.id.offset_seekbar2).progress = 150
        val eraseView = eraser.eraseView!!
        // Draws a square outline in view fractions, from (from, from) through (to, from) and (to,
        // to), and lifts at (from, to) to close it.
        fun lasso(from: Float, to: Float) {
            touch(eraseView, MotionEvent.ACTION_DOWN, eraseView.width * from, eraseView.height * from)
            touch(eraseView, MotionEvent.ACTION_MOVE, eraseView.width * to, eraseView.height * from)
            touch(eraseView, MotionEvent.ACTION_MOVE, eraseView.width * to, eraseView.height * to)
            touch(eraseView, MotionEvent.ACTION_UP, eraseView.width * from, eraseView.height * to)
        }
        // In the default mode, everything outside the 40–60% square is cleared, so 0.3 becomes
        // clear and 0.5 stays opaque.
        lasso(0.4f, 0.6f)
        assertEquals(0, alphaAt(eraser, 0.3f, 0.3f))
        assertEquals(255, alphaAt(eraser, 0.5f, 0.5f))

        // Switches to cutting inside the path. The next square spans 45–55%, so 0.5 is cleared,
        // while 0.42 lies outside the new square but inside the kept first square and stays
        // opaque.
        eraser.findViewById<View>(R.id.inside_cut_lay).performClick()
        lasso(0.45f, 0.55f)
        assertEquals(0, alphaAt(eraser, 0.5f, 0.5f))
        assertEquals(255, alphaAt(eraser, 0.42f, 0.42f))
    }

    @Test
    fun removeBgOnAnEditorStickerReplacesItsImage() {
        // Marks the model as downloaded and creates a file at aa/aa.pb under the model storage
        // path, so the remove-background action finds a model file in place.
        Constants.bgModelDownloadState = "done"
        File(Properties.modelStoragePath, "aa/aa.pb").apply { parentFile!!.mkdirs(); writeText("model") }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.Theme_PosterMaker)
        TemplateUtils.loadTemplate(host, CategoryTemplatedModel("Gaming", "1"), false)
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        val editor = Robolectric.buildActivity(EditingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Polls until the template's stickers have been added to the sticker view.
        waitUntil { editor.binding.stickerView.childCount > 0 }
        val file = File(context.cacheDir, "sticker.png")
        file.outputStream().use { photo().compress(Bitmap.CompressFormat.PNG, 100, it) }
        val stickerView = editor.binding.stickerView
        // Adds the photo file as a new sticker, which ends up last in the sticker list.
        editor.sendStickerNow(file.path)
        val sticker = stickerView.stickers.last() as DrawableSticker
        // Maps the sticker's own centre through its matrix into view coordinates, so the tap lands
        // on it.
        val centre = FloatArray(2).also { sticker.matrix.mapPoints(it, floatArrayOf(sticker.width / 2f, sticker.height / 2f)) }
        touch(stickerView, MotionEvent.ACTION_DOWN, centre[0], centre[1])
        touch(stickerView, MotionEvent.ACTION_UP, centre[0], centre[1])
        // Tapping the sticker opens a popup menu. The item is found by its remove-background text,
        // and single() requires exactly one match.
        val menu = shadowOf(context).latestPopupWindow.contentView
        val removeBg = context.getString(R.string.remove_background)
        val items = ArrayList<View>().also { menu.findViewsWithText(it, removeBg, View.FIND_VIEWS_WITH_TEXT) }
        items.single().performClick()

        val eraser = openEraser(editor)
        eraser.findViewById<View>(R.id.save_image_btn).performClick()
        // Handing the eraser's result back makes the editor replace the sticker's image. The test
        // then polls until the corner pixel is transparent.
        shadowOf(editor).receiveResult(eraserIntent, Activity.RESULT_OK, null)
        waitUntil { sticker.drawable!!.getBitmap()!!.let { Color.alpha(it.getPixel(5, 5)) == 0 } }
        val image = sticker.drawable!!.getBitmap()!!
        // The centre, where the blue subject sits, must still have some opacity.
        assertNotEquals(0, Color.alpha(image.getPixel(image.width / 2, image.height / 2)))
    }
}
