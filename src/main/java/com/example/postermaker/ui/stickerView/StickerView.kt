/*
 * Holds an ordered list of stickers and draws them, with a white outline around the current one,
 * after the child views: the background image and the scrollable frames. onInterceptTouchEvent
 * takes a down that lands on a sticker. onTouchEvent then drags the sticker with one finger, or
 * scales and rotates it about the fingers' midpoint with two. Each move rebuilds the matrix from a
 * snapshot taken at the down, so changes do not pile up from one move to the next. Option widgets
 * call updateStickerValues, which acts on the current sticker or, when there is none, on the
 * selected scrollable frame. Background and image loading run in IO coroutines, and the host
 * learns of adds, taps, zooms and menu actions through OnStickerOperationListener.
 */
package com.example.postermaker.ui.stickerView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.example.postermaker.R
import com.example.postermaker.data.DataSource.WidgetType
import com.example.postermaker.data.Font
import com.example.postermaker.data.FontDownloader
import com.example.postermaker.data.FontModel
import com.example.postermaker.extensions.ClipAction
import com.example.postermaker.extensions.checkAssetExists
import com.example.postermaker.extensions.generateLayoutParams
import com.example.postermaker.extensions.loadDrawable
import com.example.postermaker.extensions.toSystemColor
import com.example.postermaker.helpers.Properties
import com.example.postermaker.helpers.watermark.BitmapUtils
import com.example.postermaker.ui.templates.model.ImageModel
import com.example.postermaker.ui.templates.model.ImageType
import com.example.postermaker.ui.templates.model.TemplateFont
import com.example.postermaker.ui.templates.model.TemplateModel
import com.example.postermaker.ui.utils.NewProgressBar
import com.example.postermaker.ui.widgets.borderWidget.BorderDataModel
import com.example.postermaker.ui.widgets.gradientColorWidget.TextGradientDataModel
import com.example.postermaker.ui.widgets.nudge.NudgeDirection
import com.example.postermaker.ui.widgets.shadowWidget.ShadowDataModel
import com.example.postermaker.ui.widgets.textStyleWidget.TextStyleDataModel

import java.io.File

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The editing canvas. Child views hold the background image (tag 1212) and the scrollable frames
 * (ScrollStickerView); the stickers are drawn over them in list order, so the first is the bottom
 * layer. One finger drags the touched sticker, two fingers scale and rotate it.
 */
class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The getter is given another JVM name because the generated getStickers() would clash on the
     * JVM with the explicit getStickers() below.
     */
    @get:JvmName("stickerList")
    val stickers: MutableList<Sticker> = mutableListOf()

    /** The same list, for callers that use the method form. */
    fun getStickers(): MutableList<Sticker> = stickers

    /**
     * addBackground replaces this with a copy of the template model, and updateBackground reloads
     * from it. addDrawableSticker reads its layerIndex so that new stickers are numbered above the
     * background.
     */
    var backgroundModel = ImageModel().apply { viewType = ImageType.BACKGROUND }
    /**
     * Gets the outline in dispatchDraw and receives the option values. A down on a sticker sets
     * it. A down elsewhere, hideEditing or a delete clears it, and createBitmap clears it only
     * while it renders.
     */
    var currentSticker: Sticker? = null
        private set
    /** Index of the child (a ScrollStickerView) that was touched last, or -1. */
    var selectedChild: Int = -1
    /**
     * Becomes true on a down over a sticker and false in hideEditing.
     */
    var isEditing: Boolean = false
    /** Keeps the dragged sticker's centre inside the canvas. */
    var isConstrained: Boolean = false
    /**
     * Is (0, 0) until the view has been laid out.
     */
    val size: Size
        get() = Size(width, height)

    private var onStickerOperationListener: OnStickerOperationListener? = null
    /**
     * Looked up again on every use. When the context is not a LifecycleOwner, each launch gets a
     * new MainScope that no lifecycle cancels.
     */
    private val scope get() = (context as? LifecycleOwner)?.lifecycleScope ?: MainScope()

    /**
     * Holds MODE_DRAG after a down on a sticker and MODE_ZOOM after a second finger goes down. It
     * returns to MODE_NONE on a pointer up, an up or a cancel.
     */
    private var currentMode = MODE_NONE
    /**
     * The largest movement in pixels, on each axis, for which a down followed by an up still
     * counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * The first finger's position at ACTION_DOWN. Both the drag offset and the tap test are
     * measured from here.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * The distance and the angle in degrees between the first two pointers when the second finger
     * went down.
     */
    private var oldDistance = 0f
    private var oldRotation = 0f
    /**
     * The zoom pivot during a gesture. transformSticker and constrainSticker also use it as
     * scratch output for the sticker's mapped centre.
     */
    private val midPoint = PointF()
    /**
     * The sticker's matrix when the gesture began, or when the second finger went down.
     */
    private val downMatrix = Matrix()
    /**
     * Scratch matrix that is built on each move or transform and then assigned to the sticker.
     */
    private val moveMatrix = Matrix()
    /**
     * Scratch arrays: point holds the touch position for the hit test, and both arrays are passed
     * to getMappedCenterPoint.
     */
    private val point = FloatArray(2)
    private val tmp = FloatArray(2)
    /**
     * A 3-pixel white stroke used only for the selection outline.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
    }

    /**
     * Callbacks to the host. In this class a tap on a sticker sends onStickerClicked and then
     * onStickerEditClicked, a two-finger gesture ends with onStickerZoomFinished, and the menu
     * actions send the delete, duplicate, reset, flip, change-data and remove-background
     * callbacks.
     */
    interface OnStickerOperationListener {
        fun onNoneStickerClicked(stickerView: StickerView)
        fun onStickerAdded(sticker: Sticker)
        fun onStickerClicked(sticker: Sticker, stickerView: StickerView)
        fun onStickerDeleteClicked(stickerView: StickerView)
        fun onStickerDuplicateClicked(sticker: Sticker, stickerView: StickerView)
        fun onStickerTouchedDown(sticker: Sticker, stickerView: StickerView)
        fun onStickerValueUpdated(sticker: Sticker, stickerView: StickerView)
        fun onStickerZoomFinished(sticker: Sticker)
        fun onStickerFlipped(sticker: Sticker)
        fun onStickerZoomProgress(sticker: Sticker, stickerView: StickerView)
        fun onStickerResetClicked(sticker: Sticker, stickerView: StickerView)
        fun onStickerEditClicked(sticker: Sticker, stickerView: StickerView)
        fun onStickerChangeData(sticker: Sticker, stickerView: StickerView)
        fun onStickerRemoveBackgroundClicked(sticker: DrawableSticker, stickerView: StickerView)
    }

    /**
     * Returns this, so that the call can be chained.
     */
    fun setOnStickerOperationListener(listener: OnStickerOperationListener): StickerView {
        onStickerOperationListener = listener
        return this
    }

    /**
     * super draws the children first, so every sticker appears above the background and the
     * scrollable frames, whatever their layer indexes are.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        stickers.forEach { if (!it.isHidden) it.draw(canvas) }
        currentSticker?.let { sticker ->
            val w = sticker.width.toFloat()
            val h = sticker.height.toFloat()
            // Maps the four corners of the unscaled rect through the matrix, so the outline
            // follows scaling, rotation and flips. For example, a 100×50 sticker at scale 2, with
            // no rotation and a translation of (10, 20), maps to (10,20), (210,20), (210,120) and
            // (10,120).
            val corners = floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h)
            sticker.matrix.mapPoints(corners)
            val path = Path()
            path.moveTo(corners[0], corners[1])
            // Runs for i = 2, 4 and 6, drawing to the other three corners. close() then draws the
            // last edge back to the first corner.
            for (i in 2 until 8 step 2) path.lineTo(corners[i], corners[i + 1])
            path.close()
            canvas.drawPath(path, borderPaint)
        }
    }

    /** Renders the background and the layers, without the selection frame. */
    fun createBitmap(completion: (Bitmap) -> Unit) {
        // The selection is cleared before draw() so that the outline is not drawn into the image,
        // and it is restored afterwards. Each size is at least 1 because Bitmap.createBitmap
        // rejects a zero width or height, which a view has before layout.
        val selected = currentSticker
        currentSticker = null
        val bitmap = Bitmap.createBitmap(max(width, 1), max(height, 1), Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        currentSticker = selected
        completion(bitmap)
    }

    /**
     * Places the sticker from its template values: scale, then rotation about the centre of the
     * scaled size, then translation to (tx, ty).
     */
    fun addSticker(sticker: Sticker) {
        // For example, width 200, height 100, scale 0.5, angle 90 and (tx, ty) = (30, 40): the
        // sticker becomes 100×50 and rotates about (50, 25), so its centre ends at (80, 65).
        val newWidth = sticker.width * sticker.scale
        val newHeight = sticker.height * sticker.scale
        sticker.matrix.setScale(sticker.scale, sticker.scale)
        sticker.matrix.postRotate(sticker.angle, newWidth / 2, newHeight / 2)
        sticker.matrix.postTranslate(sticker.tx, sticker.ty)
        addStickerWithoutScale(sticker)
    }

    /** Adds the sticker on top with the matrix it already has (a duplicate). */
    fun addStickerWithoutScale(sticker: Sticker) {
        // Appended last, so it is drawn on top and findStickerAt finds it first.
        stickers.add(sticker)
        onStickerOperationListener?.onStickerAdded(sticker)
        invalidate()
    }

    /**
     * Adds an image sticker on top, centred at half the canvas's shorter side. The path is relative
     * to Properties.storagePath; an absolute file (a cropper copy in the cache) is first kept there
     * as a custom sticker.
     */
    fun addDrawableSticker(path: String) {
        // The decoded file is saved, and the name that comes back is used from here on. If
        // decoding or saving gives null, nothing is added.
        val name = if (File(path).isAbsolute) {
            BitmapFactory.decodeFile(path)?.let { BitmapUtils.shared.saveCustomStickerBitmap(it) } ?: return
        } else path
        // If the drawable cannot be loaded, nothing is added.
        val drawable = context.loadDrawable(name) ?: return
        // The floor of 1 covers drawables that report no intrinsic size and keeps the division in
        // fit from dividing by zero.
        val w = max(drawable.intrinsicWidth, 1).toFloat()
        val h = max(drawable.intrinsicHeight, 1).toFloat()
        // On a 1080×1920 canvas, a 400×200 drawable gets fit = 540 / 400 = 1.35. It becomes
        // 540×270 at x = 270, y = 825. Before layout, fit is 1 and the natural size is centred on
        // the origin.
        val fit = if (width > 0 && height > 0) min(width, height) / 2f / max(w, h) else 1f
        val x = (width - w * fit) / 2
        val y = (height - h * fit) / 2
        val sticker = DrawableSticker(context, ImageType.STICKER)
        sticker.setBounds(CGRect(x.toDouble(), y.toDouble(), (w * fit).toDouble(), (h * fit).toDouble()))
        sticker.tx = x
        sticker.ty = y
        sticker.drawablePath = name
        sticker.drawable = drawable
        // One above the highest layer among the stickers, the background and the scrollable
        // frames. For example, a sticker maximum of 4, a background of 0 and a frame maximum of 6
        // give 7.
        sticker.index = maxOf(
            stickers.maxOfOrNull { it.index } ?: 0,
            backgroundModel.layerIndex,
            children.filterIsInstance<ScrollStickerView>().maxOfOrNull { it.layerIndex } ?: 0
        ) + 1
        sticker.storeProperties()
        addSticker(sticker)
    }

    /**
     * The template background fills the canvas and replaces any earlier one. A masked background
     * is an extra image at its own rect and layer.
     */
    fun addBackground(model: ImageModel) {
        // A masked background is added as its own child at the rect's position and does not change
        // backgroundModel.
        if (model.viewType == ImageType.MASKED_BACKGROUND) {
            val params = generateLayoutParams(
                model.rect.width.toInt(), model.rect.height.toInt(),
                model.rect.x.toInt(), 0, model.rect.y.toInt()
            )
            // Capped so that it is never larger than the current number of children.
            val index = min(model.layerIndex, childCount)
            // Loading runs off the main thread, so this method returns before the image appears.
            scope.launch(Dispatchers.IO) {
                addBackgroundFromPath(Properties.storagePath + "/" + model.imagePath, this@StickerView, params, index)
            }
            return
        }
        // A copy, so that a changed background leaves the template's model as it was for a reset.
        backgroundModel = ImageModel().apply {
            rect = model.rect
            angle = model.angle
            layerIndex = model.layerIndex
            imagePath = model.imagePath
            viewType = model.viewType
        }
        // The coroutine keeps this local copy even if backgroundModel is replaced again before the
        // coroutine runs.
        val background = backgroundModel
        scope.launch(Dispatchers.IO) {
            addBackgroundFromModel(background, this@StickerView, backgroundParams())
        }
    }

    /** Saves the picked image and shows it as the background. */
    fun updateBackground(bitmap: Bitmap) {
        // Both steps run in order in one coroutine, so the background is loaded only after the
        // save has finished.
        scope.launch(Dispatchers.IO) {
            saveBackgroundImage(bitmap, this@StickerView)
            addBackgroundFromModel(backgroundModel, this@StickerView, backgroundParams())
        }
    }

    private fun backgroundParams() =
        generateLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    /** Replaces the image of the current sticker, or of the selected scrollable frame. */
    fun updateStickerImage(bitmap: Bitmap) {
        // A current image sticker takes priority. When the current sticker is text, or there is
        // none, the call goes to the frame at selectedChild. getChildAt returns null for -1, so in
        // that case nothing changes.
        val sticker = currentSticker as? DrawableSticker
        if (sticker != null) {
            scope.launch(Dispatchers.IO) { updateStickerBitmap(bitmap, this@StickerView, sticker) }
        } else {
            (getChildAt(selectedChild) as? ScrollStickerView)?.updateStickerImage(bitmap)
        }
    }

    /**
     * Only text stickers change. resizeText runs after the new text so that the sticker's size
     * fits it.
     */
    fun changeStickerText(text: String) {
        (currentSticker as? TextSticker)?.let {
            it.setText(text)
            it.resizeText()
            invalidate()
            onStickerOperationListener?.onStickerValueUpdated(it, this)
        }
    }

    fun updateStickerText(text: String) = changeStickerText(text)

    /** Clears the selection, e.g. when the options widget closes. */
    fun hideEditing() {
        // Does not notify the listener.
        isEditing = false
        currentSticker = null
        invalidate()
    }

    /** Sets the current sticker's scale, keeping its angle and centre. */
    fun scaleSticker(scale: Float) {
        // The scale is absolute rather than a factor of the current scale: 1.5 means 1.5 times the
        // base size.
        currentSticker?.let { transformSticker(it, scale, it.currentAngle) }
    }

    /** Rebuilds the matrix from scale and angle around the sticker's centre, moved by (dx, dy). */
    private fun transformSticker(sticker: Sticker, scale: Float, angle: Float, dx: Float = 0f, dy: Float = 0f) {
        // For example, a 100×50 sticker centred at (300, 400), with scale 2 and dx 10: the new
        // size is 200×100, the rotation is about (100, 50), and the translation is (210, 350), so
        // the centre ends at (310, 400). The matrix is built only from scale and angle, so any
        // mirroring set earlier is not carried over.
        sticker.getMappedCenterPoint(midPoint, point, tmp)
        val newWidth = sticker.width * scale
        val newHeight = sticker.height * scale
        moveMatrix.setScale(scale, scale)
        moveMatrix.postRotate(angle, newWidth / 2, newHeight / 2)
        moveMatrix.postTranslate(midPoint.x - newWidth / 2 + dx, midPoint.y - newHeight / 2 + dy)
        sticker.matrix = moveMatrix
        invalidate()
    }

    /**
     * Applies a value from the options widget to the current sticker; with none, to the selected
     * scrollable frame. RESIZE is a percentage, ROTATION is offset by 180, NUDGE moves by 10 px.
     */
    fun updateStickerValues(value: Any, type: WidgetType) {
        // getChildAt(-1) returns null, so with no sticker and no selected frame the value is
        // dropped.
        val sticker = currentSticker ?: run {
            (getChildAt(selectedChild) as? ScrollStickerView)?.updateStickerValues(value, type)
            return
        }
        // Null for image stickers. The text-only cases below then do nothing, but the redraw and
        // the listener call at the end still happen.
        val text = sticker as? TextSticker
        when (type) {
            // A value of 150 gives a scale of 1.5.
            WidgetType.RESIZE -> (value as? Int)?.let { scaleSticker(it / 100f) }
            // A value of 180 gives 0°, 270 gives 90°, and 90 gives -90°.
            WidgetType.ROTATION -> (value as? Int)?.let { transformSticker(sticker, sticker.currentScale, it - 180f) }
            // Each direction keeps the current scale and angle. Values that are not a
            // NudgeDirection are ignored.
            WidgetType.NUDGE -> when (value) {
                NudgeDirection.LEFT -> transformSticker(sticker, sticker.currentScale, sticker.currentAngle, dx = -10f)
                NudgeDirection.RIGHT -> transformSticker(sticker, sticker.currentScale, sticker.currentAngle, dx = 10f)
                NudgeDirection.TOP -> transformSticker(sticker, sticker.currentScale, sticker.currentAngle, dy = -10f)
                NudgeDirection.BOTTOM -> transformSticker(sticker, sticker.currentScale, sticker.currentAngle, dy = 10f)
            }
            WidgetType.COLOR -> (value as? Int)?.let { sticker.setColor(it) }
            WidgetType.OPACITY -> (value as? Int)?.let { sticker.setAlpha(it) }
            WidgetType.FONTS -> if (text != null && value is Font) changeFont(text, value, TemplateFont(value.fontFamily, value.regular))
            WidgetType.TEXT_GRADIENT -> (value as? TextGradientDataModel)?.let { text?.setTextGradient(it) }
            WidgetType.SHADOW -> (value as? ShadowDataModel)?.let { text?.setTextShadow(it) }
            WidgetType.BORDER_STYLE -> (value as? BorderDataModel)?.let { text?.setTextBorder(it); text?.resizeText() }
            WidgetType.TEXT_STYLE -> (value as? TextStyleDataModel)?.let { text?.setTextStyle(it) }
            WidgetType.TEXT_ALIGNMENT -> (value as? Int)?.let { text?.setTextAlign(it)?.resizeText() }
            WidgetType.NEONS -> if (text != null && value is Int) applyNeon(text, value)
            else -> {}
        }
        // Runs for every type, even when the value did not match its case.
        invalidate()
        onStickerOperationListener?.onStickerValueUpdated(sticker, this)
    }

    /** Takes colour, shadow, gradient, border and font of the first label of neonText/text<index>.json. */
    private fun applyNeon(sticker: TextSticker, index: Int) {
        // If the asset is missing, the sticker stays as it was.
        val path = "text$index.json"
        if (!context.checkAssetExists("neonText", path)) return
        val model = context.assets.open("neonText/$path").bufferedReader().use { TemplateModel.fromJson(it.readText()) }
        val label = model.document.objects.view.subviews.label.firstOrNull() ?: return
        sticker.setColor(label.color.toSystemColor())
        sticker.setTextShadow(label.getShadow())
        sticker.setTextGradient(label.getGradient())
        sticker.setTextBorder(BorderDataModel(label.getBorderWidth() * 25, label.getBorderColor()))
        sticker.resizeText()
        // The font changes only when both the family and the template's font entry are found. The
        // colour, shadow, gradient and border set above stay either way.
        val family = FontModel.load().find { it.fontFamily == label.fontDescription.family.trim() }
        val font = model.document.customFonts.array.find { it.string == label.fontDescription.name }
        if (family != null && font != null) changeFont(sticker, family, font)
    }

    /** Sets the font at once if it is on the device, otherwise after downloading it. */
    private fun changeFont(sticker: TextSticker, family: Font, font: TemplateFont) {
        // The typeface path is the family's folder plus the template font's key.
        if (family.exists) {
            sticker.setTypeface("${family.path}/${font.key}", family)
            return
        }
        // The dialog, font and sticker are passed to the download listener, so any change after
        // the download happens there and not in this method.
        val dialog = NewProgressBar(context)
        dialog.show(context.getString(R.string.downloading))
        FontDownloader().downloadFonts(
            context, mutableListOf(family),
            StickerNeonStorageListener(dialog, family, font, sticker, this)
        )
    }

    /** The topmost visible sticker under the point, or null. */
    private fun findStickerAt(x: Float, y: Float): Sticker? {
        // Searches from the end of the list, so the sticker drawn last, which is on top, wins
        // where stickers overlap.
        point[0] = x
        point[1] = y
        return stickers.lastOrNull { !it.isHidden && it.contains(point) }
    }

    /**
     * A down on one of the stickers is taken here; any other goes to the children first (a
     * ScrollStickerView selects itself), and the current sticker is deselected.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only a down is decided here. Returning true sends the child a cancel and routes the rest
        // of the gesture to onTouchEvent.
        if (ev.actionMasked != MotionEvent.ACTION_DOWN) return super.onInterceptTouchEvent(ev)
        // Reset on every down, so a frame must select itself again each time it is touched.
        selectedChild = -1
        if (findStickerAt(ev.x, ev.y) != null) return true
        if (currentSticker != null) {
            currentSticker = null
            invalidate()
        }
        return false
    }

    /**
     * Always returns true so that this view keeps receiving the gesture, including downs on empty
     * areas that no child consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Hit-tested again here because onInterceptTouchEvent does not store what it
                // found.
                val sticker = findStickerAt(event.x, event.y)
                currentSticker = sticker
                currentMode = if (sticker != null) MODE_DRAG else MODE_NONE
                if (sticker != null) {
                    isEditing = true
                    downMatrix.set(sticker.matrix)
                    onStickerOperationListener?.onStickerTouchedDown(sticker, this)
                }
                invalidate()
            }
            // A second finger does nothing unless a sticker is current.
            MotionEvent.ACTION_POINTER_DOWN -> currentSticker?.let {
                // Scale and angle are measured against the two fingers' distance and angle now.
                oldDistance = distance(event)
                oldRotation = rotation(event)
                // The midpoint of the first two pointers stays the pivot until the next pointer
                // down.
                midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2)
                downMatrix.set(it.matrix)
                currentMode = MODE_ZOOM
            }
            MotionEvent.ACTION_MOVE -> currentSticker?.let { sticker ->
                if (currentMode == MODE_DRAG) {
                    // For example, a down at (100, 100) and a move to (130, 90) place the sticker
                    // 30 right and 10 up from where it started.
                    moveMatrix.set(downMatrix)
                    moveMatrix.postTranslate(event.x - downX, event.y - downY)
                    sticker.matrix = moveMatrix
                    if (isConstrained) constrainSticker(sticker)
                    invalidate()
                } else if (currentMode == MODE_ZOOM && event.pointerCount >= 2 && oldDistance > 0f) {
                    val scale = distance(event) / oldDistance
                    moveMatrix.set(downMatrix)
                    moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y)
                    moveMatrix.postRotate(rotation(event) - oldRotation, midPoint.x, midPoint.y)
                    sticker.matrix = moveMatrix
                    invalidate()
                    onStickerOperationListener?.onStickerZoomProgress(sticker, this)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (currentMode == MODE_ZOOM) currentSticker?.let { onStickerOperationListener?.onStickerZoomFinished(it) }
                // The finger left on the canvas does nothing until a new down.
                currentMode = MODE_NONE
            }
            MotionEvent.ACTION_UP -> {
                // Compares the final up position with the first down, whatever path the finger
                // took in between.
                val isTap = abs(event.x - downX) < touchSlop && abs(event.y - downY) < touchSlop
                val sticker = currentSticker
                if (sticker == null) {
                    if (isTap) onStickerOperationListener?.onNoneStickerClicked(this)
                } else if (currentMode == MODE_DRAG && isTap) {
                    onStickerOperationListener?.onStickerClicked(sticker, this)
                    showActionMenu(sticker)
                }
                currentMode = MODE_NONE
            }
            MotionEvent.ACTION_CANCEL -> currentMode = MODE_NONE
        }
        return true
    }

    /**
     * The menu is placed at the matrix's translation, which is where the sticker's local (0, 0)
     * corner maps on screen. The clip listener is set again on every tap.
     */
    private fun showActionMenu(sticker: Sticker) {
        onStickerOperationListener?.onStickerEditClicked(sticker, this)
        sticker.showMenu(
            sticker.getMatrixValue(sticker.matrix, Matrix.MTRANS_X).toInt(),
            sticker.getMatrixValue(sticker.matrix, Matrix.MTRANS_Y).toInt(),
            this
        )
        sticker.setClipActionListener { action -> onClipAction(sticker, action) }
    }

    private fun onClipAction(sticker: Sticker, action: ClipAction) {
        val listener = onStickerOperationListener
        when (action) {
            ClipAction.CHANGE_TEXT, ClipAction.CHANGE_IMAGE -> listener?.onStickerChangeData(sticker, this)
            ClipAction.DELETE -> {
                // Also clears the selection when the deleted sticker was the current one, so the
                // outline is not drawn for a sticker that has been removed.
                stickers.remove(sticker)
                if (currentSticker == sticker) currentSticker = null
                listener?.onStickerDeleteClicked(this)
            }
            ClipAction.DUPLICATE -> listener?.onStickerDuplicateClicked(sticker, this)
            ClipAction.RESET -> listener?.onStickerResetClicked(sticker, this)
            ClipAction.FLIP -> {
                // preScale works in the sticker's local coordinates, so it mirrors about the
                // sticker's own vertical centre line even when the sticker is rotated. For a width
                // of 100, local x = 0 maps to 100.
                sticker.matrix.preScale(-1f, 1f, sticker.width / 2f, sticker.height / 2f)
                listener?.onStickerFlipped(sticker)
            }
            ClipAction.REMOVE_BACKGROUND ->
                (sticker as? DrawableSticker)?.let { listener?.onStickerRemoveBackgroundClicked(it, this) }
            ClipAction.EDIT -> listener?.onStickerEditClicked(sticker, this)
        }
        invalidate()
    }

    /** Moves the sticker so that its centre is inside the canvas. */
    private fun constrainSticker(sticker: Sticker) {
        // On a 1080-wide canvas, a centre at x = 1200 gives moveX = -120. A centre that is already
        // inside gives 0.
        sticker.getMappedCenterPoint(midPoint, point, tmp)
        val moveX = midPoint.x.coerceIn(0f, width.toFloat()) - midPoint.x
        val moveY = midPoint.y.coerceIn(0f, height.toFloat()) - midPoint.y
        sticker.matrix.postTranslate(moveX, moveY)
    }

    private fun distance(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    /**
     * The angle in degrees of the vector from pointer 1 to pointer 0, from atan2, so it lies
     * between -180 and 180.
     */
    private fun rotation(event: MotionEvent): Float = Math.toDegrees(
        atan2((event.getY(0) - event.getY(1)).toDouble(), (event.getX(0) - event.getX(1)).toDouble())
    ).toFloat()

    companion object {
        private const val MODE_NONE = 0
        private const val MODE_DRAG = 1
        private const val MODE_ZOOM = 2
    }
}
