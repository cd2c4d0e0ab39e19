/*
 * An image view that lets the user drag, pinch-scale and twist-rotate its picture by editing one
 * Matrix from touch events, and that limits touches to maskingPath while an image is set. onTouch
 * tracks a mode: a first finger saves the matrix and starts a drag, a second finger switches to
 * zoom with rotation, and every move rebuilds the matrix from the saved copy. Lifting a finger
 * opens a popup of ClipAction items above the image, whose choices go to clipActionListener.
 * onDraw fits the image once and outlines maskingPath while no image is set.
 */
package com.example.postermaker.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import com.example.postermaker.R
import com.example.postermaker.databinding.LayoutActionItemBinding
import com.example.postermaker.databinding.LayoutQuickActionBinding
import com.example.postermaker.extensions.ClipAction
import com.example.postermaker.extensions.loadColor
import com.example.postermaker.extensions.localized
import com.example.postermaker.extensions.toPx
import kotlin.math.atan2
import kotlin.math.sqrt

class ZoomImageView : AppCompatImageView, View.OnTouchListener {
    companion object {
        /**
         * Gesture states kept in mode: NONE between gestures, DRAG with one finger down, ZOOM
         * after a second finger lands far enough from the first.
         */
        private const val NONE = 0
        private const val DRAG = 1
        private const val ZOOM = 2

    }

    /**
     * Set after the first fit in onDraw so later draws keep the user's matrix; init_scale then
     * holds the fitted horizontal scale.
     */
    var initStatus = false
    var init_scale: Float = 0f
    private var mode = NONE
    private val startPoint = PointF()
    private val midPoint = PointF()
    /**
     * Finger spacing at the second finger's down event; each zoom move divides the new spacing by
     * it.
     */
    private var oldDist = 1f
    /**
     * Finger angle in degrees at the second finger's down event, the baseline each rotate step
     * subtracts.
     */
    private var d = 0f
    private var currentMatrix: Matrix = Matrix()
    /**
     * Matrix captured when a gesture starts; moves restart from it so offsets count from the
     * gesture start rather than adding up per event.
     */
    private val savedMatrix = Matrix()
    /**
     * Touch area while an image is set, and the outline drawn while none is.
     */
    var maskingPath = Path()
    /**
     * Pointer coordinates saved at the second finger's down; later code only tests it for null.
     */
    private var lastEvent: FloatArray? = null
    /**
     * The popup currently shown, kept so a new menu closes the previous one.
     */
    private var menuPopup: PopupWindow? = null

    /**
     * Receives the chosen menu action; it is called only once assigned.
     */
    lateinit var clipActionListener: (ClipAction) -> Unit
    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.0f
        color = context.loadColor(R.color.textColorMain)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        setOnTouchListener(this)
        // MATRIX scale type makes the view draw through imageMatrix, which all gestures rewrite.
        scaleType = ImageView.ScaleType.MATRIX
        currentMatrix = imageMatrix
    }

    /**
     * Calculate the distance between two fingers
     *
     * @param event MotionEvent
     * @return float
     */
    private fun spacing(event: MotionEvent): Float {
        // Example: fingers at (0,0) and (30,40) give sqrt(900 + 1600) = 50.
        var x = event.getX(0)
        var y = event.getY(0)
        try {
            x -= event.getX(1)
        } catch (e: Exception) {
        }
        try {
            y -= event.getY(1)
        } catch (e: Exception) {
        }
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * Calculate the middle point of two fingers
     *
     * @param point PointF
     * @param event MotionEvent
     */
    private fun midPoint(point: PointF, event: MotionEvent) {
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        // The PointF set operator stores x and y, so fingers at (100,200) and (300,400) give
        // (200,300).
        point[x / 2] = y / 2
    }

    /**
     * Calculate the degree to be rotated by
     *
     * @param event MotionEvent
     * @return Float
     */
    private fun rotation(event: MotionEvent): Float {
        val delta_x = event.getX(0) - event.getX(1)
        val delta_y = event.getY(0) - event.getY(1)
        // atan2 gives the angle of the line from the second finger to the first, in radians; dx 10
        // and dy 10 give 45 degrees.
        val radians = atan2(delta_y.toDouble(), delta_x.toDouble())
        return Math.toDegrees(radians).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        // On the first draw with an image, fit it centered inside the view with its aspect kept;
        // initStatus stops refitting so later gestures survive redraws.
        if (!initStatus && drawable != null) {
            val imgViewRect = RectF(
                0.0f,
                0.0f,
                drawable.intrinsicWidth.toFloat(),
                drawable.intrinsicHeight.toFloat()
            )

            val destViewRect = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())

            currentMatrix.setRectToRect(imgViewRect, destViewRect, Matrix.ScaleToFit.CENTER)

            imageMatrix = currentMatrix

            initStatus = true
            val values = FloatArray(9)
            imageMatrix.getValues(values)
            init_scale = values[Matrix.MSCALE_X]

        }
        if (drawable == null) {
            // Without an image, the mask outline is drawn before whatever super draws.
            canvas.drawPath(maskingPath, borderPaint)
        }
        super.onDraw(canvas)

    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // A 2 px square around the touch minus the mask; anything left means the touch lies at
        // least partly outside maskingPath.
        val touchPath = Path().apply {
            moveTo(x, y)
            val size = 1f
            addRect(RectF(x - size, y - size, x + size, y + size), Path.Direction.CW)
        }
        touchPath.op(maskingPath, Path.Op.DIFFERENCE)
        // Touches outside the masking path are not handled while an image is set
        if (!touchPath.isEmpty && (drawable != null)) {
            return false
        }

        // Masking off the pointer index bits lets ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // for any finger.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Saves the matrix and the touch start so each move translates from this fixed
                // origin.
                savedMatrix.set(currentMatrix)
                startPoint[event.x] = event.y
                mode =
                    DRAG
                lastEvent = null
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                oldDist = spacing(event)
                // Zoom starts only when the fingers are more than 10 px apart; the rotation
                // baseline below is recorded either way.
                if (oldDist > 10f) {
                    savedMatrix.set(currentMatrix)
                    midPoint(midPoint, event)
                    mode =
                        ZOOM
                }
                lastEvent = FloatArray(4)
                lastEvent!![0] = event.getX(0)
                lastEvent!![1] = event.getX(1)
                lastEvent!![2] = event.getY(0)
                lastEvent!![3] = event.getY(1)
                d = rotation(event)
            }

            // Lifting any finger ends the gesture and shows the menu just above the image's
            // translated top-left.
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                mode =
                    NONE
                lastEvent = null

                // The menu point is the matrix translation, where the image origin lands, raised
                // by 3 px.
                var values = FloatArray(9)
                currentMatrix.getValues(values)
                showMenu(values[Matrix.MTRANS_X].toInt(),values[Matrix.MTRANS_Y].toInt()-3)
            }


            MotionEvent.ACTION_MOVE ->
                if (mode ==
                    DRAG
                ) {
                    // Example: down at (100,100) and a move to (130,90) translate the saved matrix
                    // by (30,-10).
                    currentMatrix.set(savedMatrix)
                    val dx = event.x - startPoint.x
                    val dy = event.y - startPoint.y
                    currentMatrix.postTranslate(dx, dy)
                } else if (mode ==
                    ZOOM
                ) {
                    val newDist = spacing(event)
                    if (newDist > 10f) {
                        currentMatrix.set(savedMatrix)
                        // Example: fingers 100 px apart at start and 200 px now give scale 2
                        // around the saved midpoint.
                        val scale = newDist / oldDist
                        currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y)
                    }
                    // By Kotlin precedence this runs with two pointers once lastEvent is set, or
                    // with three pointers in any case.
                    if (lastEvent != null && event.pointerCount == 2 || event.pointerCount == 3) {
                        val newRot = rotation(event)
                        // The angle change since the second finger went down is applied after the
                        // fresh scale, so rotation also stays relative to the gesture start.
                        val r = newRot - d

                        val values = FloatArray(9)
                        currentMatrix.getValues(values)

                        //Calculate the translation of image
                        val tx = values[Matrix.MTRANS_X]
                        val ty = values[Matrix.MTRANS_Y]

                        //Scale factor
                        val sx = values[Matrix.MSCALE_X]

                        //Scaled center offset of the view
                        val xc = width / 2f * sx
                        val yc = height / 2f * sx

                        // The pivot is the translation plus half the view size times the x scale.
                        // Example: tx 50, ty 80, a 400x600 view and sx 0.5 give a pivot at
                        // (150,230).
                        currentMatrix.postRotate(r, tx + xc, ty + yc)
                    }
                }
        }
        // Writing the matrix back and invalidating shows the change; returning true keeps later
        // events of the gesture coming to this view.
        imageMatrix = currentMatrix
        invalidate()
        return true
    }

    /**
     * Refits the image centered like the first draw, dropping drag, zoom and rotation; initStatus
     * is left as it is.
     */
    fun resetImage(){
        if (drawable != null) {
            val imgViewRect = RectF(
                0.0f,
                0.0f,
                drawable.intrinsicWidth.toFloat(),
                drawable.intrinsicHeight.toFloat()
            )

            val destViewRect = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())

            currentMatrix.setRectToRect(imgViewRect, destViewRect, Matrix.ScaleToFit.CENTER)

            imageMatrix = currentMatrix
        }
    }

    private fun showMenu(x: Int, y: Int, yOff: Int = 0) {

        val binding = LayoutQuickActionBinding.inflate(LayoutInflater.from(context))
        val menuHandler = PopupWindow(context)
        menuPopup?.dismiss()
        menuPopup = menuHandler

        menuHandler.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        menuHandler.width = WindowManager.LayoutParams.WRAP_CONTENT
        menuHandler.height = WindowManager.LayoutParams.WRAP_CONTENT
        menuHandler.elevation = 10f
        // CHANGE_IMAGE is always offered; RESET only while an image is set.
        val options = mutableListOf<ClipAction>(ClipAction.CHANGE_IMAGE).apply {
            drawable?.let {
                add(ClipAction.RESET)
            }
        }

        options.forEach { action ->
            val itemMenu = LayoutActionItemBinding.inflate(LayoutInflater.from(context))
            itemMenu.root.layoutParams =
                LinearLayout.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    35.toPx(),
                )

            itemMenu.root.text = action.localized(context)
            binding.container.addView(itemMenu.root)

            itemMenu.root.setOnClickListener {
                menuHandler.dismiss()
                // RESET refits and then clears the image, so the view goes back to drawing the
                // mask outline before the listener hears the action.
                if (action == ClipAction.RESET) {
                    resetImage()
                    setImageDrawable(null)

                }
                if (this::clipActionListener.isInitialized) {
                    clipActionListener(action)
                }
            }
        }

        // Measuring with no bounds gives the menu's natural width before it is shown.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        menuHandler.width = binding.root.measuredWidth
        menuHandler.contentView = binding.root
        menuHandler.isTouchable = true
        menuHandler.isFocusable = false
        menuHandler.isOutsideTouchable = true

        val location = IntArray(2)
        this.getLocationOnScreen(location)

        val anchorRect = Rect(
            location[0],
            location[1],
            location[0] + width,
            location[1] + height,
        )

        //Show menu above the given point of the target view
        val margin = 35.toPx()
        // A negative x or y falls back to the view's left or top edge; otherwise the point is
        // offset from the view's screen position and raised by margin so the menu sits above it.
        // Example: view top 200, y 47 and a margin of 70 give ay 177.
        var ax = if (x < 0) anchorRect.left else anchorRect.left + x
        var ay = if (y < 0) anchorRect.top else (anchorRect.top + y - margin)
        ay -= yOff


        try {
            menuHandler.showAtLocation(this, Gravity.NO_GRAVITY, ax, ay)
        } catch (_: Exception) {
        }
    }


}
