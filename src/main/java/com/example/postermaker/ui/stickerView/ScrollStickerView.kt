/*
 * A FrameLayout that holds one DrawableSticker, draws it on top of its child views, and lets the
 * user drag, pinch-zoom and rotate it by touch, or scale, rotate, recolor, fade and nudge it
 * through updateStickerValues. A gesture starts in onInterceptTouchEvent, which claims it only
 * when the down point hits the sticker. onTouchDown records the baseline and selects this view in
 * the parent StickerView. Each ACTION_MOVE rebuilds the sticker matrix from the downMatrix
 * snapshot, and onTouchUp opens the sticker's action menu. downMatrix, moveMatrix, midPoint and
 * the point arrays are scratch state shared by the touch path and the programmatic edits.
 * addSticker must come first, because every edit does nothing while currentSticker is null.
 */
package com.example.postermaker.ui.stickerView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.MotionEventCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope

import com.example.postermaker.R
import com.example.postermaker.data.DataSource.WidgetType
import com.example.postermaker.extensions.ClipAction
import com.example.postermaker.extensions.generateLayoutParams
import com.example.postermaker.extensions.getRotationAngle
import com.example.postermaker.extensions.loadDrawable
import com.example.postermaker.extensions.removeViewWithTag
import com.example.postermaker.extensions.toPx
import com.example.postermaker.helpers.watermark.BitmapUtils
import com.example.postermaker.ui.widgets.nudge.NudgeDirection

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements LifecycleOwner so that updateStickerImage can use lifecycleScope, which is backed by
 * the registry field below.
 */
class ScrollStickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {
    var layerIndex: Int = 0
    /**
     * When true, touches fall through to the default FrameLayout handling and drawStickers draws
     * nothing.
     */
    var isLocked: Boolean = false
        private set
    /**
     * Holds one of the ActionMode constants. It is DRAG from each down, ZOOM_WITH_TWO_FINGER once
     * a second finger lands inside the sticker, and NONE after any finger lifts.
     */
    @ActionMode
    private var currentMode: Int = ActionMode.NONE
    /**
     * Baselines for the pinch. onTouchDown fills them from the sticker centre to the finger, but
     * they only matter in zoom, where ACTION_POINTER_DOWN overwrites them with the two-finger
     * values.
     */
    private var oldDistance: Float = 0f
    private var oldRotation: Float = 0f
    var currentSticker: DrawableSticker? = null
        private set
    var isConstrained: Boolean = false
        private set
    var onStickerOperationListener: OnStickerOperationListener? = null
        private set
    private var lastClickTime: Long = 0
    private val borderPaint = Paint()
    /**
     * Snapshot of the sticker matrix at gesture start. Each move rebuilds from it using the total
     * offset, so rounding does not pile up from move to move.
     */
    private val downMatrix = Matrix()
    /**
     * Scratch matrix that is filled and then assigned to the sticker's matrix by every transform
     * below.
     */
    private val moveMatrix = Matrix()
    private val bitmapPoints: FloatArray = FloatArray(8)
    private val bounds: FloatArray = FloatArray(8)
    /**
     * point and tmp are scratch arrays passed to getMappedCenterPoint and contains, so hit tests
     * and centre lookups create no new arrays.
     */
    private val point: FloatArray = FloatArray(2)
    private val currentCenterPoint = PointF()
    private val tmp: FloatArray = FloatArray(2)
    /**
     * Pivot for pinch zoom and the sticker centre for the programmatic edits. The
     * calculateMidPoint overloads write into this same object and return it.
     */
    private var midPoint = PointF()
    private var downX: Float = 0f
    private var downY: Float = 0f
    var isDragging: Boolean = false
        private set

    /**
     * Platform touch slop, used in onTouchUp to tell a tap from a drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private val registry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle {
        return registry
    }

    init {
        borderPaint.isAntiAlias = true
        borderPaint.color = Color.RED
        borderPaint.alpha = 255
    }

    interface OnStickerOperationListener {
        fun onStickerEditClicked(currentSticker: Sticker, view: ScrollStickerView)
        fun onStickerValueUpdated(currentSticker: Sticker, view: ScrollStickerView)
        fun onStickerResetClicked(currentSticker: Sticker, view: ScrollStickerView)
        fun onStickerChangeData(currentSticker: Sticker, view: ScrollStickerView)
        fun onStickerZoomProgress(currentSticker: Sticker, view: ScrollStickerView)
    }

    /**
     * Children are drawn first and the sticker after them, so the sticker is painted above the
     * placeholder button.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawStickers(canvas)
    }

    /**
     * If the view is not laid out yet, setup is posted to run later on the UI thread. It returns
     * this, so calls can be chained.
     */
    fun addSticker(sticker: DrawableSticker): ScrollStickerView {
        if (ViewCompat.isLaidOut(this)) {
            addStickerImmediately(sticker)
        } else {
            post { addStickerImmediately(sticker) }
        }
        return this
    }

    /**
     * Only a down that lands inside the current sticker is stolen from the children. Taps
     * elsewhere, such as on the plus button, still reach them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isLocked) {
            return super.onInterceptTouchEvent(ev)
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            return isStickerAreaClicked()
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Set in onTouchDown when the down hits the sticker, and read in onTouchUp to decide whether
     * to open the action menu.
     */
    var showAction: Boolean = false

    /**
     * Returns true for every unlocked event, so this view keeps the whole gesture stream once it
     * has the down.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isLocked) {
            return super.onTouchEvent(event)
        }

        val action = MotionEventCompat.getActionMasked(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> if (!onTouchDown(event)) return false
            // When the second finger lands, the baseline distance, angle, midpoint and matrix are
            // captured, and later moves are measured against them. Zoom mode starts only if that
            // finger is inside the sticker. Otherwise the mode stays DRAG.
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Only pointers 0 and 1 are measured, so a third finger has no effect.
                oldDistance = calculateDistance(event)
                oldRotation = calculateRotation(event)
                midPoint = calculateMidPoint(event)
                val sticker = currentSticker
                if (sticker != null) {
                    // The check uses the second finger (index 1). A pinch whose second finger
                    // lands outside the sticker keeps dragging with the first.
                    if (isInStickerArea(sticker, event.getX(1), event.getY(1))) {
                        downMatrix.set(sticker.matrix)
                        currentMode = ActionMode.ZOOM_WITH_TWO_FINGER
                    }
                }
            }

            // Nothing moves until a finger travels more than 10 px on either axis, or a two-finger
            // zoom has started. A 10 px slip is ignored and an 11 px one starts the drag. After
            // that, every move is applied.
            MotionEvent.ACTION_MOVE -> if (isDragging) {
                handleCurrentMode(event)
                invalidate()
            } else {
                val moveX = abs(downX - event.x)
                val moveY = abs(downY - event.y)
                if (moveX > 10f || moveY > 10f || currentMode == ActionMode.ZOOM_WITH_TWO_FINGER) {  // Threshold to start drag mode
                    isDragging = true
                    handleCurrentMode(event)
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP -> onTouchUp(event)
            // Lifting either finger sets NONE, and handleCurrentMode has no NONE branch. The
            // finger still down cannot move the sticker until a new gesture starts.
            MotionEvent.ACTION_POINTER_UP -> currentMode = ActionMode.NONE
        }

        return true
    }

    /**
     * Tells the listener that editing began, then opens the sticker's menu at the matrix
     * translation, truncated to whole pixels. A translation of (120.7, 40.2) places the menu at
     * (120, 40). The clip-action listener is set again on each opening and maps CHANGE_IMAGE and
     * RESET to the matching callbacks.
     */
    private fun showActionMenu() {
        currentSticker?.let { sticker ->
            onStickerOperationListener?.onStickerEditClicked(sticker, this)

            val values = FloatArray(9)
            sticker.matrix.getValues(values)
            val left = values[Matrix.MTRANS_X].toInt()
            val top = values[Matrix.MTRANS_Y].toInt()

            sticker.showMenu(left, top, this)
            sticker.setClipActionListener { action ->
                if (action == ClipAction.CHANGE_IMAGE) {
                    onStickerOperationListener?.onStickerChangeData(
                        sticker,
                        this@ScrollStickerView
                    )
                }
                if (action == ClipAction.RESET) {
                    onStickerOperationListener?.onStickerResetClicked(
                        sticker,
                        this@ScrollStickerView
                    )
                }
            }
        }
    }

    /**
     * Requires the parent to be a StickerView, because the cast below throws otherwise. A down
     * inside the sticker marks the parent as editing and selects this view by its child index.
     */
    private fun onTouchDown(event: MotionEvent): Boolean {
        currentMode = ActionMode.DRAG
        isDragging = false
        showAction = false

        downX = event.x
        downY = event.y

        midPoint = calculateMidPoint()

        oldDistance = calculateDistance(midPoint.x, midPoint.y, downX, downY)
        oldRotation = calculateRotation(midPoint.x, midPoint.y, downX, downY)

        // findHandlingSticker returns currentSticker itself, so a touch never switches which
        // sticker is handled.
        currentSticker = findHandlingSticker()
        currentSticker?.let {
            downMatrix.set(it.matrix)
        }

        invalidate()

        if (isStickerAreaClicked()) {
            showAction = true
            val index = (parent as ViewGroup).indexOfChild(this)
            (parent as StickerView).apply {
                isEditing = true
                selectedChild = index
            }
        }
        return true
    }

    /**
     * The menu opens whenever the down landed in the sticker, even if the finger then dragged it.
     */
    private fun onTouchUp(event: MotionEvent) {
        val currentTime = SystemClock.uptimeMillis()
        if (currentMode == ActionMode.DRAG && abs(event.x - downX) < touchSlop && abs(event.y - downY) < touchSlop && currentSticker != null) {
            currentMode = ActionMode.CLICK
        }
        currentMode = ActionMode.NONE
        lastClickTime = currentTime

        if (showAction) {
            showActionMenu()
        }
    }

    /**
     * Both modes rebuild from downMatrix. For DRAG, a down at (100,100) and a move to (130,90)
     * give the start pose shifted by (30,-10).
     */
    private fun handleCurrentMode(event: MotionEvent) {
        when (currentMode) {
            ActionMode.DRAG -> if (currentSticker != null) {
                moveMatrix.set(downMatrix)
                moveMatrix.postTranslate(event.x - downX, event.y - downY)
                currentSticker!!.matrix = moveMatrix
                if (isConstrained) {
                    // Keeps only the sticker's centre inside the view. Its edges may still hang
                    // outside.
                    constrainSticker(currentSticker!!)
                }
            }

            ActionMode.ZOOM_WITH_TWO_FINGER -> if (currentSticker != null) {
                val newDistance = calculateDistance(event)
                val newRotation = calculateRotation(event)

                moveMatrix.set(downMatrix)
                // The scale is the ratio of finger spreads. A start spread of 200 px and a current
                // one of 300 px give 1.5, applied around the midpoint captured when the second
                // finger landed.
                moveMatrix.postScale(
                    newDistance / oldDistance,
                    newDistance / oldDistance,
                    midPoint.x,
                    midPoint.y
                )
                moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y)

                currentSticker?.let {
                    // A result above 4x is dropped, so the sticker keeps its last allowed pose.
                    // Zoom progress is still reported on every move.
                    if (it.getMatrixScale(moveMatrix) <= 4f) {
                        it.matrix = moveMatrix

                    }
                    onStickerOperationListener?.onStickerZoomProgress(it, this@ScrollStickerView)
                }
            }
        }
    }

    private fun findHandlingSticker(): DrawableSticker? {
        return currentSticker
    }

    /**
     * Uses the stored downX and downY, so it is only meaningful after a down has been recorded.
     */
    private fun isStickerAreaClicked(): Boolean {
        val currentSticker = currentSticker
        return currentSticker != null && isInStickerArea(currentSticker, downX, downY)
    }

    /**
     * Copies the point into tmp because contains takes a coordinate array.
     */
    private fun isInStickerArea(sticker: DrawableSticker, downX: Float, downY: Float): Boolean {
        tmp[0] = downX
        tmp[1] = downY
        return sticker.contains(tmp)
    }

    /**
     * Returns the shared midPoint object. With fewer than two pointers it is reset to (0,0).
     */
    private fun calculateMidPoint(event: MotionEvent?): PointF {
        if (event == null || event.pointerCount < 2) {
            midPoint.set(0f, 0f)
            return midPoint
        }
        midPoint.set(
            (event.getX(0) + event.getX(1)) / 2,
            (event.getY(0) + event.getY(1)) / 2
        )
        return midPoint
    }

    /**
     * Returns 0 when there are fewer than two pointers.
     */
    private fun calculateDistance(event: MotionEvent?): Float {
        return if (event == null || event.pointerCount < 2)
            0f else calculateDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1))

    }

    private fun calculateRotation(event: MotionEvent?): Float {
        return if (event == null || event.pointerCount < 2)
            0f else calculateRotation(
            event.getX(0),
            event.getY(0),
            event.getX(1),
            event.getY(1)
        )
    }

    /**
     * Maps the sticker centre through its matrix into midPoint, using point and tmp as scratch.
     */
    private fun calculateMidPoint(): PointF {
        val sticker = currentSticker ?: run {
            midPoint.set(0f, 0f)
            midPoint.set((1f), 0f)
            return midPoint
        }
        sticker.getMappedCenterPoint(midPoint, point, tmp)
        return midPoint
    }

    /**
     * Euclidean distance. (0,0) to (3,4) gives 5.
     */
    private fun calculateDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val x = (x1 - x2).toDouble()
        val y = (y1 - y2).toDouble()
        return sqrt(x * x + y * y).toFloat()
    }

    /**
     * Angle in degrees, from -180 to 180, of the vector from point 2 to point 1. Only differences
     * between two calls are used, so the axis the angle starts from cancels out.
     */
    private fun calculateRotation(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return Math.toDegrees(atan2((y1 - y2).toDouble(), (x1 - x2).toDouble()))
            .toFloat()
    }

    /**
     * Moves the sticker just enough to bring its mapped centre back into [0,width] by [0,height].
     * In a 500 px wide view, a centre at x = 520 gives moveX = -20.
     */
    private fun constrainSticker(sticker: DrawableSticker) {
        val width = width
        val height = height

        sticker.getMappedCenterPoint(currentCenterPoint, point, tmp)

        var moveX = 0f
        var moveY = 0f

        if (currentCenterPoint.x < 0) {
            moveX = -currentCenterPoint.x
        } else if (currentCenterPoint.x > width) {
            moveX = width - currentCenterPoint.x
        }

        if (currentCenterPoint.y < 0) {
            moveY = -currentCenterPoint.y
        } else if (currentCenterPoint.y > height) {
            moveY = height - currentCenterPoint.y
        }

        sticker.matrix.postTranslate(moveX, moveY)
    }

    /**
     * Builds the matrix from the sticker's stored pose. It scales about the origin, rotates about
     * the centre of the scaled image, then translates by tx and ty. An empty sticker gets scale 0,
     * so it draws nothing and a plus button is added instead.
     */
    private fun addStickerImmediately(sticker: DrawableSticker) {
        val scaleFactor: Float = if (sticker.isEmptySticker()) 0f else sticker.scale
        val newWidth = sticker.width * scaleFactor
        val newHeight = sticker.height * scaleFactor

        sticker.matrix.setScale(scaleFactor, scaleFactor)
        sticker.matrix.postRotate(sticker.angle, newWidth / 2, newHeight / 2)
        sticker.matrix.postTranslate(sticker.tx, sticker.ty)

        currentSticker = sticker

        if (sticker.isEmptySticker()) {
            val newView = AppCompatImageView(context)
            var x = 60.toPx()
            var y = 60.toPx()
            // The button is 60.toPx() square and shrinks on the sticker's shorter side when little
            // room is left. For a 300x200 sticker where 60.toPx() is 180: 200 - 180 = 20 < 60, so
            // the size becomes 140, with left = (300-140)/2 = 80 and top = (200-140)/2 = 30.
            if (sticker.width > sticker.height) {
                if (sticker.height - y < 60) {
                    x = sticker.height - 60
                    y = sticker.height - 60
                }
            } else {
                if (sticker.width - x < 60) {
                    x = sticker.width - 60
                    y = sticker.width - 60
                }
            }

            val left = (sticker.width - x) / 2
            val top = (sticker.height - y) / 2

            newView.layoutParams = generateLayoutParams(x, y, left, 0, top, 0)
            // newView.parent is this view and its parent is the StickerView. Selecting this view's
            // index there comes before asking the listener for new data.
            newView.setOnClickListener {
                val index =
                    ((newView.parent.parent as ViewGroup).indexOfChild(newView.parent as ViewGroup))
                (newView.parent.parent as StickerView).selectedChild = index

                onStickerOperationListener?.onStickerChangeData(sticker, this@ScrollStickerView)
            }
            // This tag is how setImportButtonVisibility and updateStickerImage find the button
            // again.
            newView.tag = IMAGE_PICKER_VIEW_TAG
            newView.setImageResource(R.drawable.ic_plus_white)
            addView(newView)
        }

        invalidate()
    }

    /**
     * Nothing is drawn while locked or before a sticker is added.
     */
    private fun drawStickers(canvas: Canvas) {
        val currentSticker = currentSticker
        if (isLocked || currentSticker == null) return
        if (currentSticker != null) {
            currentSticker.draw(canvas)
        }
    }

    /**
     * SOURCE retention, so the annotation only guides lint on Int fields. The values are plain Int
     * constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ActionMode {
        companion object {
            const val NONE: Int = 0
            const val DRAG: Int = 1
            const val ZOOM_WITH_TWO_FINGER: Int = 2
            const val ICON: Int = 3
            const val CLICK: Int = 4
        }
    }

    /**
     * The listener property has a private setter, so this is the way to set it. It returns this
     * for chaining.
     */
    fun setOnStickerOperationListener(onStickerOperationListener: OnStickerOperationListener): ScrollStickerView {
        this.onStickerOperationListener = onStickerOperationListener
        return this
    }

    /**
     * Does nothing once the placeholder button is gone or was never added.
     */
    fun setImportButtonVisibility(value: Boolean) {
        val importButton = findViewWithTag<AppCompatImageView>(IMAGE_PICKER_VIEW_TAG)
        importButton?.let { button ->
            button.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    /**
     * The bitmap is saved off the main thread, then the drawable is loaded and swapped in on Main.
     * The sticker captured at call time is the one updated. If loading returns null, the old path
     * and drawable stay.
     */
    fun updateStickerImage(bBitmap: Bitmap) {
        currentSticker?.let { cSticker ->
            lifecycleScope.launch(Dispatchers.IO) {
                val fileName = BitmapUtils.shared.saveCustomStickerBitmap(bBitmap)
                launch(Dispatchers.Main) {
                    val drawable = context.loadDrawable(fileName)
                    drawable?.let {
                        cSticker.drawablePath = fileName
                        cSticker.drawable = it
                    }
                    // A scale of 0 plus a remaining button means the empty placeholder is being
                    // filled for the first time. It grows to 1x and the button is removed.
                    if (cSticker.currentScale == 0f && findViewWithTag<View>(IMAGE_PICKER_VIEW_TAG) != null) {
                        scaleSticker(1f)
                        removeViewWithTag(IMAGE_PICKER_VIEW_TAG)
                    }
                    invalidate()
                }
            }
        }
    }

    companion object {
        const val IMAGE_PICKER_VIEW_TAG = 1313
    }

    /**
     * Rebuilds the matrix from scratch: the new scale, the current rotation about the scaled
     * centre, then a shift that puts that centre on the old mapped centre. For 200x100 at scale
     * 1.5 with the centre at (400,300), the shift is (250,225). A centre of exactly (0,0) skips
     * the shift.
     */
    internal fun scaleSticker(scale: Float) {
        currentSticker?.let { sticker ->
            midPoint = calculateMidPoint()

            downMatrix.set(sticker.matrix)
            val currentAngle = downMatrix.getRotationAngle()
            val newWidth = sticker.width * scale
            val newHeight = sticker.height * scale

            moveMatrix.set(downMatrix)
            moveMatrix.setScale(scale, scale)
            moveMatrix.postRotate(currentAngle, newWidth / 2.0f, newHeight / 2.0f)

            if (!midPoint.equals(0f, 0f)) {
                moveMatrix.postTranslate(
                    midPoint.x - (newWidth / 2.0f),
                    midPoint.y - (newHeight / 2).toFloat()
                )
            }

            sticker.matrix = moveMatrix
            invalidate()
        }
    }

    /**
     * Like scaleSticker, but it keeps the current scale and sets an absolute rotation rather than
     * adding to the present one.
     */
    private fun rotateSticker(rotation: Float) {
        currentSticker?.let { sticker ->
            midPoint = calculateMidPoint()

            downMatrix.set(sticker.matrix)
            val currentScale = sticker.currentScale
            val newWidth = sticker.width * currentScale
            val newHeight = sticker.height * currentScale

            moveMatrix.set(downMatrix)
            moveMatrix.setScale(currentScale, currentScale)
            moveMatrix.postRotate(rotation, newWidth / 2.0f, newHeight / 2.0f)

            moveMatrix.postTranslate(
                midPoint.x - (newWidth / 2.0f),
                midPoint.y - (newHeight / 2).toFloat()
            )

            sticker.matrix = moveMatrix
            invalidate()
        }
    }

    private fun setStickerColor(color: Int) {
        currentSticker?.let { sticker ->
            sticker.setColor(color)
            invalidate()
        }
    }

    private fun setStickerAlpha(alpha: Int) {
        currentSticker?.let { sticker ->
            sticker.setAlpha(alpha)
            invalidate()
        }
    }

    /**
     * Rebuilds the matrix at the current scale, rotation and centre, then offsets by 10 px. LEFT
     * moves a centre at x = 400 to x = 390.
     */
    private fun moveSticker(value: NudgeDirection) {
        currentSticker?.let { sticker ->
            midPoint = calculateMidPoint()

            downMatrix.set(sticker.matrix)
            val currentScale: Float = sticker.currentScale
            val currentAngle = downMatrix.getRotationAngle()
            val newWidth = sticker.width * currentScale
            val newHeight = sticker.height * currentScale

            moveMatrix.set(downMatrix)
            moveMatrix.setScale(currentScale, currentScale)
            moveMatrix.postRotate(currentAngle, newWidth / 2.0f, newHeight / 2.0f)

            when (value) {
                NudgeDirection.LEFT -> {
                    moveMatrix.postTranslate(
                        midPoint.x - (newWidth / 2.0f) - 10,
                        midPoint.y - (newHeight / 2.0f)
                    )
                }

                NudgeDirection.RIGHT -> {
                    moveMatrix.postTranslate(
                        midPoint.x - (newWidth / 2.0f) + 10,
                        midPoint.y - (newHeight / 2.0f)
                    )
                }

                NudgeDirection.TOP -> {
                    moveMatrix.postTranslate(
                        midPoint.x - (newWidth / 2.0f),
                        midPoint.y - (newHeight / 2.0f) - 10
                    )
                }

                NudgeDirection.BOTTOM -> {
                    moveMatrix.postTranslate(
                        midPoint.x - (newWidth / 2.0f),
                        midPoint.y - (newHeight / 2).toFloat() + 10
                    )
                }

                else -> {
                }
            }

            sticker.matrix = moveMatrix
            invalidate()
        }
    }

    /**
     * RESIZE reads a percentage, so 150 gives 1.5. ROTATION subtracts 180, so 90 gives -90
     * degrees. The listener is told after every call while a sticker exists, even when the value
     * had the wrong type and nothing changed.
     */
    fun updateStickerValues(value: Any, type: WidgetType) {
        when (type) {
            WidgetType.NUDGE -> {
                if (value is NudgeDirection) moveSticker(value)
            }
            else -> {
                if (value is Int) {
                    if (type == WidgetType.RESIZE) {
                        val scaleFactor = (value / 100.0).toFloat()
                        scaleSticker(scaleFactor)
                    }
                    if (type == WidgetType.ROTATION) {
                        rotateSticker((value - 180).toFloat())
                    }
                    if (type == WidgetType.COLOR) {
                        setStickerColor(value)
                    }
                    if (type == WidgetType.OPACITY) {
                        setStickerAlpha(value)
                    }
                }
            }
        }
        currentSticker?.let { sticker ->
            onStickerOperationListener?.onStickerValueUpdated(sticker, this)
        }
    }

}
