/*
 * Drives EditingActivity the way a user would, under Robolectric, mostly on the template Gaming 1.
 * open goes through TemplateUtils.loadTemplate on a blank host activity and builds the editor from
 * the intent that host starts. Touches are built as MotionEvents and sent to the sticker canvas.
 * Menus, dialogs and popups are found by walking every window's views through WindowManagerGlobal,
 * because many of them live outside the activity's own view tree. Each test then checks the canvas
 * stickers by id, index, text, path or matrix.
 */
package com.example.postermaker.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.example.postermaker.AppRule
import com.example.postermaker.R
import com.example.postermaker.data.DataSource.WidgetType
import com.example.postermaker.helpers.Constants
import com.example.postermaker.ui.editing.EditingActivity
import com.example.postermaker.ui.editing.dragrecyclerview.DragLayersAdapter
import com.example.postermaker.ui.editing.presentation.StickersAdapter
import com.example.postermaker.ui.editing.util.EditingUtils
import com.example.postermaker.ui.editing.util.TemplateUtils
import com.example.postermaker.ui.saving.SavingActivity
import com.example.postermaker.ui.stickerView.CGRect
import com.example.postermaker.ui.stickerView.DrawableSticker
import com.example.postermaker.ui.stickerView.Sticker
import com.example.postermaker.ui.stickerView.TextSticker
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.utils.SizeUtils
import com.example.postermaker.ui.widgets.clipOptions.ClipOptionsAdapter
import com.example.postermaker.ui.widgets.colorWidget.ColorAdapter
import com.example.postermaker.ui.widgets.fontsWidget.FontsAdapter
import com.example.postermaker.ui.widgets.neonText.NeonTextAdapter
import com.example.postermaker.waitUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    @get:Rule val app = AppRule()

    /**
     * Set by open. canvas reads through it on each access, so canvas cannot be used before open
     * has run.
     */
    private lateinit var editor: EditingActivity
    private val canvas get() = editor.binding.stickerView

    @Before
    fun screen() {
        // The system display metrics are copied into the static SizeUtils fields before each test,
        // giving the editor a screen size to lay out against.
        val metrics = android.content.res.Resources.getSystem().displayMetrics
        SizeUtils.screenWidth = metrics.widthPixels
        SizeUtils.screenHeight = metrics.heightPixels
    }

    /** Opens a sample template the way a catalogue screen does and waits for its background. */
    private fun open(category: String, n: String) {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TemplateUtils.loadTemplate(host, CategoryTemplatedModel(category, n), false)
        // peek leaves the intent in place, so nextStartedActivity can still take it on the next
        // line.
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        editor = Robolectric.buildActivity(EditingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Opening counts as finished once the image view tagged 1212 on the canvas has a drawable.
        waitUntil { canvas.findViewWithTag<ImageView>(1212)?.drawable != null }
    }

    private fun sticker(id: String) = canvas.stickers.first { it.id == id }

    /**
     * getMappedCenterPoint writes the sticker's centre, after its matrix is applied, into the
     * PointF; the two arrays are scratch space.
     */
    private fun centre(s: Sticker) = PointF().also { s.getMappedCenterPoint(it, FloatArray(2), FloatArray(2)) }

    private fun touch(action: Int, vararg p: PointF) {
        // Pointer ids run from 0 to n-1 in the order the points are given, each pointer a finger.
        val props = Array(p.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(p.size) { MotionEvent.PointerCoords().apply { x = p[it].x; y = p[it].y; pressure = 1f; size = 1f } }
        val now = SystemClock.uptimeMillis()
        // One event carries every pointer, so a call with two points makes one pinch frame. The
        // meta, button, edge and source fields are all zero.
        val event = MotionEvent.obtain(now, now, action, p.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        canvas.dispatchTouchEvent(event)
        // Events from obtain come from a pool, so each is recycled once it has been dispatched.
        event.recycle()
    }

    private fun tap(s: Sticker) {
        val c = centre(s)
        touch(MotionEvent.ACTION_DOWN, c)
        touch(MotionEvent.ACTION_UP, c)
        // A tap counts as done only when a shown view reads the delete label, that is, when the
        // sticker's menu is up.
        waitUntil { allViews().any { it is TextView && it.isShown && it.text == editor.getString(R.string.delete) } }
    }

    /** Every view of every window (activity, dialogs, popups), newest window last. */
    private fun allViews(): List<View> {
        // mViews is the window manager's private list of root views, one per window, read by
        // reflection.
        val roots = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        // The walk is depth-first, each view before its children, so views from later windows come
        // last in the result.
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return roots.flatMap { walk(it) }
    }

    /** Clicks the shown text (or the nearest clickable view holding it) in the newest window that has it. */
    private fun click(text: String) {
        // last picks the newest window. The walk up from the text view stops at the first ancestor
        // that has a click listener.
        var v: View = allViews().last { it is TextView && it.isShown && it.text.toString() == text }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        waitUntil { true }
    }

    private fun clickId(id: Int) {
        // Uses the same newest-window rule, matched by id.
        allViews().last { it.id == id && it.isShown }.performClick()
        waitUntil { true }
    }

    private inline fun <reified A : RecyclerView.Adapter<*>> recycler() =
        allViews().filterIsInstance<RecyclerView>().last { it.isShown && it.adapter is A }

    /** Scrolls a list to the row and taps it. */
    private fun clickRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        // Scrolling asks the list to bind the row, and the wait holds until a view holder exists
        // for it.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        // Searches the row depth-first, starting with the row view itself, for the first view that
        // has a click listener.
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        clickable(list.findViewHolderForAdapterPosition(position)!!.itemView)!!.performClick()
        waitUntil { true }
    }

    private fun clickOption(type: WidgetType) {
        val list = recycler<ClipOptionsAdapter>()
        // indexOfFirst gives -1 when the options list lacks the type, and then no row can be
        // found.
        clickRow(list, (list.adapter as ClipOptionsAdapter).data.indexOfFirst { it.type == type })
    }

    @Test
    fun templateOpensWithItsBackgroundAndOneLayerPerLabelAndImageInLayerOrder() {
        open("Gaming", "1")

        // Layers follow layer order, with the two images before the labels here, and indexes start
        // at 1.
        assertEquals(listOf("st1", "st2", "title", "subtitle"), canvas.stickers.map { it.id })
        assertEquals(listOf(1, 2, 3, 4), canvas.stickers.map { it.index })
        assertTrue(canvas.stickers.take(2).all { it is DrawableSticker && it.drawable != null })
        val title = sticker("title") as TextSticker
        assertEquals("Gaming 1", title.stickerText)
        assertEquals("Aileron", title.fontModel.fontFamily)
        assertEquals("Watch now\nNew video", (sticker("subtitle") as TextSticker).stickerText)
        // the canvas takes the template's 16:9 shape
        assertEquals(1280f / 720, canvas.width.toFloat() / canvas.height, 0.02f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun textTooLongForItsLayerIsCutOnlyWhereItIsDrawn() {
        open("Gaming", "1")
        val title = sticker("title") as TextSticker
        // Nine characters repeated 60 times give 540 characters for a 60 by 12 box.
        val text = "Level up ".repeat(60)
        title.setText(text)
        title.setBounds(CGRect(0.0, 0.0, 60.0, 12.0))
        title.resizeText()
        // Fitting may shorten what is drawn but must leave the stored text whole.
        assertEquals(text, title.stickerText)
    }

    @Test
    fun draggingAndPinchingAStickerChangesItsMatrix() {
        open("Gaming", "1")
        val st1 = sticker("st1")
        val start = centre(st1)
        val scale = st1.currentScale

        touch(MotionEvent.ACTION_DOWN, start)
        touch(MotionEvent.ACTION_MOVE, PointF(start.x - 30, start.y + 20))
        touch(MotionEvent.ACTION_UP, PointF(start.x - 30, start.y + 20))
        val moved = centre(st1)
        // A one-finger drag from the centre moves the mapped centre by the same (-30, +20), within
        // half a pixel.
        assertEquals(start.x - 30, moved.x, 0.5f)
        assertEquals(start.y + 20, moved.y, 0.5f)

        touch(MotionEvent.ACTION_DOWN, PointF(moved.x - 10, moved.y))
        // The second finger's pointer index, 1, is shifted into the action bits, so the event
        // reads as pointer 1 going down.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), PointF(moved.x - 10, moved.y), PointF(moved.x + 10, moved.y))
        // The fingers move from 20 px apart to 40 px apart around the same midpoint, so the scale
        // must double.
        touch(MotionEvent.ACTION_MOVE, PointF(moved.x - 20, moved.y), PointF(moved.x + 20, moved.y))
        touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), PointF(moved.x - 20, moved.y), PointF(moved.x + 20, moved.y))
        touch(MotionEvent.ACTION_UP, PointF(moved.x - 20, moved.y))
        assertEquals(scale * 2, st1.currentScale, 0.01f)
    }

    @Test
    fun fontColourGradientAndShadowFromTheOptionsReachTheSelectedText() {
        open("Gaming", "1")
        val title = sticker("title") as TextSticker
        tap(title)
        // Selecting the text shows the options widget whose list clickOption searches.
        assertTrue(editor.binding.optionsWidget.isShown)

        clickOption(WidgetType.FONTS)
        val fonts = recycler<FontsAdapter>()
        clickRow(fonts, (fonts.adapter as FontsAdapter).data.indexOfFirst { it.fontFamily == "Montserrat" })
        assertEquals("Montserrat", title.fontModel.fontFamily)
        // The chosen family's regular face is stored as an asset path.
        assertEquals("fonts/Montserrat/Montserrat-Regular.ttf", title.stickerTypeface)

        clickOption(WidgetType.COLOR)
        // Picks row 1 of the colour list; its colour is the one asserted on the paint.
        clickRow(recycler<ColorAdapter>(), 1)
        assertEquals(Color.parseColor("#FF4B4B"), title.textPaint.color)

        // gradientBtn opens the gradient controls and enableBtn toggles them. A second tap turns
        // the gradient off, and the shader is cleared with it.
        clickId(R.id.gradientBtn)
        clickId(R.id.enableBtn)
        assertTrue(title.textGradientModel.enable)
        assertNotNull(title.textPaint.shader)
        clickId(R.id.enableBtn)
        assertNull(title.textPaint.shader)

        clickOption(WidgetType.SHADOW)
        clickId(R.id.tvShadowColor)
        clickRow(recycler<ColorAdapter>(), 2)
        // Both sides are masked to RGB, so the shadow colour's alpha plays no part in the
        // comparison.
        assertEquals(Color.parseColor("#FFCF4B") and 0xFFFFFF, title.shadowModel.color and 0xFFFFFF)
    }

    @Test
    fun addingTextAStickerAndNeonTextAddsLayersOnTop() {
        open("Gaming", "1")

        // textFlex opens text entry, and the newest shown EditText receives the text.
        editor.binding.textFlex.performClick()
        waitUntil { allViews().any { it is EditText && it.isShown } }
        allViews().filterIsInstance<EditText>().last().setText("Hello")
        clickId(R.id.doneBtn)
        val text = canvas.stickers.last() as TextSticker
        assertEquals(5, canvas.stickers.size)
        assertEquals("Hello", text.stickerText)
        // A new layer takes the next index: 5, after the four template layers.
        assertEquals(5, text.index)

        editor.binding.stickersFlex.performClick()
        // the first tab's grid (Emoji) is the one on screen
        waitUntil { allViews().any { ((it as? RecyclerView)?.adapter as? StickersAdapter)?.stickerModel?.name == "Emoji" } }
        val grid = allViews().filterIsInstance<RecyclerView>().first { (it.adapter as? StickersAdapter)?.stickerModel?.name == "Emoji" }
        clickRow(grid, 0)
        waitUntil { canvas.stickers.size == 6 }
        val added = canvas.stickers.last() as DrawableSticker
        // The first emoji row maps to Stickers/Emoji/1.png.
        assertEquals("Stickers/Emoji/1.png", added.drawablePath)
        assertNotNull(added.drawable)
        assertEquals(6, added.index)

        editor.binding.neonFlex.performClick()
        waitUntil { allViews().any { it is RecyclerView && it.isShown && it.adapter is NeonTextAdapter } }
        // The first neon style adds one more layer, with index 7.
        clickRow(recycler<NeonTextAdapter>(), 0)
        waitUntil { canvas.stickers.size == 7 }
        assertEquals(7, canvas.stickers.last().index)
    }

    @Test
    fun deleteAndDuplicateFromTheStickerMenuChangeTheLayerCount() {
        open("Gaming", "1")
        tap(sticker("st1"))
        // The duplicate keeps the original's id, so two stickers read st1 afterwards, as the last
        // assertion shows.
        click(editor.getString(R.string.duplicate))
        assertEquals(5, canvas.stickers.size)
        val copy = canvas.stickers.last() as DrawableSticker
        assertEquals((sticker("st1") as DrawableSticker).drawablePath, copy.drawablePath)
        // The copy is placed away from the original's centre rather than on top of it.
        assertNotEquals(centre(sticker("st1")).x, centre(copy).x)

        tap(sticker("title"))
        click(editor.getString(R.string.delete))
        // Deleting the title leaves the other layers in order, with the copy at the end.
        assertEquals(listOf("st1", "st2", "subtitle", "st1"), canvas.stickers.map { it.id })
    }

    @Test
    fun reorderingInTheLayersDialogChangesTheDrawingOrder() {
        open("Gaming", "1")
        editor.binding.layersBtn.performClick()
        waitUntil { allViews().any { it is RecyclerView && it.adapter is DragLayersAdapter && it.isShown } }
        val list = recycler<DragLayersAdapter>()
        // Waits until all four rows are bound.
        waitUntil { list.findViewHolderForAdapterPosition(3) != null }

        // drag the first row's handle down past the second row
        val handle = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.dragBtn)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        // The handle's centre is converted from window coordinates into the list's own, which is
        // what dispatchTouchEvent on the list expects.
        val x = at[0] - origin[0] + handle.width / 2f
        val y0 = at[1] - origin[1] + handle.height / 2f
        fun drag(action: Int, y: Float) {
            val e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)
            list.dispatchTouchEvent(e)
            e.recycle()
        }
        drag(MotionEvent.ACTION_DOWN, y0)
        // Ten move steps reach 1.5 row heights below the start, past the middle of the second row.
        for (step in 1..10) drag(MotionEvent.ACTION_MOVE, y0 + step * row.height * 1.5f / 10)
        drag(MotionEvent.ACTION_UP, y0 + row.height * 1.5f)
        // close it with the button beside the title
        val title = allViews().last { it is TextView && it.text == editor.getString(R.string.layers) }
        (title.parent as ViewGroup).getChildAt(1).performClick()
        waitUntil { true }

        assertEquals(listOf("st2", "st1", "title", "subtitle"), canvas.stickers.map { it.id })
        // the saved design follows the same order
        assertEquals(listOf("st2", "st1", "title", "subtitle"), EditingUtils.getTemplateStickers(canvas).map { it.id }.drop(1))
    }

    @Test
    fun hidingALayerInTheLayersDialogStopsDrawingAndSelectingIt() {
        open("Gaming", "1")
        val title = sticker("title")
        editor.binding.layersBtn.performClick()
        waitUntil { allViews().any { it is RecyclerView && it.adapter is DragLayersAdapter && it.isShown } }
        val list = recycler<DragLayersAdapter>()
        // Row 2 is the title, because rows follow the layer order st1, st2, title, subtitle.
        waitUntil { list.findViewHolderForAdapterPosition(2) != null }
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        row.findViewById<View>(R.id.visibleBtn).performClick()
        waitUntil { row.findViewById<View>(R.id.visibilityHiddenLayer).visibility == View.VISIBLE }

        assertTrue(title.isHidden)
        val c = centre(title)
        touch(MotionEvent.ACTION_DOWN, c)
        touch(MotionEvent.ACTION_UP, c)
        // A tap where the hidden title sits selects nothing.
        assertEquals(null, canvas.currentSticker)
    }

    @Test
    fun resetBringsBackTheTemplateLayers() {
        open("Gaming", "1")
        tap(sticker("title"))
        click(editor.getString(R.string.delete))
        // Four layers minus the deleted title.
        assertEquals(3, canvas.stickers.size)

        editor.binding.resetBtn.performClick()
        waitUntil { true }
        // The reset button opens a confirmation, and its reset text carries out the reset.
        click(editor.getString(R.string.reset))
        assertEquals(listOf("st1", "st2", "title", "subtitle"), canvas.stickers.map { it.id })
        // The background is reloaded as well.
        waitUntil { canvas.findViewWithTag<ImageView>(1212)?.drawable != null }
    }

    @Test
    fun nextHandsTheDesignInLayerOrderToTheSavingScreen() {
        open("Gaming", "1")
        editor.binding.nextBtn.performClick()

        assertEquals(SavingActivity::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        val saved = Constants.saveTemplateModel!!
        // The handed-over bitmap is the canvas at its on-screen width.
        assertEquals(canvas.width, saved.bitmap!!.width)
        // Five indexes, 0 to 4, one more than the four layers, in ascending order.
        assertEquals(listOf(0, 1, 2, 3, 4), saved.stickers.map { it.index })
    }

    @Test
    fun theEditorClosesWithoutATemplate() {
        val editor = Robolectric.buildActivity(EditingActivity::class.java).setup().get()
        // With no template to show, the editor finishes during setup.
        assertTrue(editor.isFinishing)
    }

    /** Answers the cropper the editor started with a picked image. */
    private fun crop(colour: Int) {
        // The editor starts the cropper for a result, and the request is taken from the shadow so
        // its intent can be answered.
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, request.intent.component?.className)
        val png = File(editor.cacheDir, "picked.png")
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
            .compress(Bitmap.CompressFormat.PNG, 100, png.outputStream())
        val uri = Uri.fromFile(png)
        // The same file uri serves as both the original and the cropped image, with empty crop
        // points and rectangles and a sample size of 1.
        val result = Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(uri, uri, null, floatArrayOf(), Rect(), 0, Rect(), 1))
        // Delivers RESULT_OK back to the editor as if the cropper had finished.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun importedImagesBecomeAStickerOrTheBackgroundOrReplaceAnImage() {
        open("Gaming", "1")
        editor.binding.importBtn.performClick()
        clickId(R.id.importImage)
        crop(Color.RED)
        waitUntil { canvas.stickers.size == 5 }
        // An imported image becomes a new sticker stored under Stickers/Custom/.
        assertTrue((canvas.stickers.last() as DrawableSticker).drawablePath.startsWith("Stickers/Custom/"))

        editor.binding.importBtn.performClick()
        clickId(R.id.importBackground)
        crop(Color.BLUE)
        waitUntil { canvas.backgroundModel.imagePath.startsWith("Stickers/Custom/") }
        // The background has loaded once its drawable has the picked image's width of 40.
        waitUntil { canvas.findViewWithTag<ImageView>(1212)?.drawable?.intrinsicWidth == 40 }

        val st1 = sticker("st1") as DrawableSticker
        tap(st1)
        // Change image replaces the selected sticker's picture in place, so the count stays at 5.
        click(editor.getString(R.string.change_image))
        crop(Color.GREEN)
        waitUntil { st1.drawablePath.startsWith("Stickers/Custom/") }
        assertEquals(5, canvas.stickers.size)
    }
}
