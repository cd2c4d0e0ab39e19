/*
 * Wraps a Drawable as a canvas sticker whose position, size, rotation, content mode, tint and
 * alpha can be drawn, saved and restored. setBounds fixes the layout rect that draw uses to size
 * the drawable inside the sticker's transform matrix. getDraftModel and cloneSticker read that
 * matrix back into a saved model or a shifted copy. storeProperties snapshots the current state
 * into a private JSON object that resetSticker later replays, so it must run before a reset has
 * anything to restore.
 */
package com.example.postermaker.ui.stickerView

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Size

import com.example.postermaker.extensions.ClipAction
import com.example.postermaker.extensions.ContentMode
import com.example.postermaker.extensions.getRotationAngle
import com.example.postermaker.extensions.toContentMode
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.templates.model.ImageLabelModel
import com.example.postermaker.ui.templates.model.ImageModel
import com.example.postermaker.ui.templates.model.ImageType

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class DrawableSticker(context: Context, type: ImageType) : Sticker() {

    var drawable: Drawable? = null
    /**
     * Layout rect in local units; the Int getters below truncate its fields, so a width of 12.9
     * reports 12.
     */
    private var bounds: CGRect = CGRect.zero
    private var stickerAngle: Float = 0f
    val stickerViewType : ImageType = type
    /**
     * Parsed with toContentMode on each draw; this default fills the whole bounds, and any other
     * mode goes through the aspect-ratio comparison in draw.
     */
    var stickerContentMode : String = "scaleAspectFill"
    /**
     * Null and 0 both mean untinted, and both are saved as 0.
     */
    var stickerTintColor : Int? = null

    var drawablePath : String = ""

    init {
        // Scrollable stickers only offer change image and reset; every other type also gets remove
        // background, duplicate and delete.
        buildMenu(context,if(stickerViewType == ImageType.SCROLLABLE) mutableListOf(ClipAction.CHANGE_IMAGE,ClipAction.RESET) else mutableListOf(ClipAction.CHANGE_IMAGE, ClipAction.REMOVE_BACKGROUND, ClipAction.DUPLICATE, ClipAction.RESET,ClipAction.DELETE))
    }

    fun setBounds(rect: CGRect, angle: Float = 0f) {
        bounds = rect
        this.stickerAngle = angle
    }

    override fun getWidth() = bounds.width.toInt()

    override fun getHeight(): Int = bounds.height.toInt()

    override fun getX(): Int = bounds.x.toInt()

    override fun getY(): Int = bounds.y.toInt()

    override fun getView(): Drawable? = this.drawable

    override fun getAngle() = this.stickerAngle

    /**
     * Alpha is kept only on the drawable, so with none loaded this reports fully opaque 255.
     */
    override fun getCurrentAlpha(): Int = drawable?.alpha ?: 0xFF

    /**
     * Translation and rotation come from the transform matrix, while rect is the untransformed
     * layout bounds.
     */
    override fun getDraftModel(): ImageLabelModel {
        val tx = getMatrixValue(matrix, Matrix.MTRANS_X)
        val ty = getMatrixValue(matrix, Matrix.MTRANS_Y)

        val cImageModel = ImageModel()
        cImageModel.layerIndex = index
        cImageModel.rect = bounds
        cImageModel.tx = tx
        cImageModel.ty = ty
        cImageModel.layerIndex = index
        cImageModel.viewType = stickerViewType
        cImageModel.scale = currentScale
        cImageModel.angle = matrix.getRotationAngle()
        cImageModel.imagePath = drawablePath
        cImageModel.contentMode = stickerContentMode
        cImageModel.tintColor = stickerTintColor ?: 0
        cImageModel.alpha = drawable?.alpha ?: 0xFF
        return cImageModel
    }

    /**
     * Only STICKER types count as unlocked; every other ImageType is locked.
     */
    override fun isLocked(): Boolean = stickerViewType != ImageType.STICKER

    fun isEmptySticker() : Boolean = drawablePath.isEmpty()

    override fun draw(canvas: Canvas) {
        canvas.save()
        // Concatenating the matrix lets the drawable bounds stay in local coordinates from 0,0;
        // the restore at the end undoes it.
        canvas.concat(matrix)
        drawable?.let {
            when (stickerContentMode.toContentMode()) {
                ContentMode.SCALE_ASPECT_FILL -> {
                    drawable?.let {
                        it.bounds =
                            Rect(0, 0, bounds.width.toInt(), bounds.height.toInt())
                    }
                }
                else -> {
                    val layoutAspectRatio = bounds.width.toFloat() / bounds.height.toFloat()
                    val drawableAspectRatio =
                        it.intrinsicWidth / it.intrinsicHeight.toFloat()

                    // Ratios are compared as rounded integers, so close shapes count as equal: a
                    // 300x200 layout (1.5 rounds to 2) and a 400x300 image (1.33 rounds to 1)
                    // differ and get resized, while 300x200 and 350x200 (1.75 rounds to 2) share
                    // the full bounds. A 0 by 0 size gives NaN, which maps to 0.
                    val roundedLayoutAspectRatio = if (!layoutAspectRatio.isNaN()) try {
                        layoutAspectRatio.roundToInt()
                    } catch (e: Exception) {
                        0
                    } else 0

                    val roundedDrawableAspectRatio =
                        if (!drawableAspectRatio.isNaN()) try {
                            drawableAspectRatio.roundToInt()
                        } catch (e: Exception) {
                            0
                        } else 0

                    drawable?.let {
                        if (roundedLayoutAspectRatio == roundedDrawableAspectRatio) {
                            it.bounds =
                                Rect(
                                    0,
                                    0,
                                    bounds.width.toInt(),
                                    bounds.height.toInt()
                                )
                        } else {
                            val size = Size(
                                bounds.width.toInt(),
                                bounds.height.toInt()
                            )

                            // The rectangle's fields are read as left, top, right, bottom,
                            // matching what resize returns; toInt truncates fractional edges.
                            val rectangle: CGRect = resize(
                                size,
                                Size(drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
                            )

                            drawable?.let {
                                it.bounds =
                                    Rect(
                                        rectangle.x.toInt(),
                                        rectangle.y.toInt(),
                                        rectangle.width.toInt(),
                                        rectangle.height.toInt()
                                    )
                            }
                        }
                    }
                }
            }


            // Any exception while drawing is swallowed, so canvas.restore still runs.
            try {
                drawable?.draw(canvas)
            } catch (e: Exception) {

            }
        }

        canvas.restore()
    }

    fun storeProperties(){
        // A fresh object on each call, so resetSticker only sees the latest snapshot.
        storedJson = JSONObject()
        storedJson.also {
            it.put("x",getX())
            it.put("y",getY())
            it.put("width",getWidth())
            it.put("height",getHeight())
            // getInt in resetSticker truncates this float angle, so 37.8 degrees comes back as 37.
            it.put("angle",getAngle())
            it.put("path",drawablePath)
            it.put("contentMode",stickerContentMode)
            it.put("color",stickerTintColor ?: 0)
            it.put("alpha",drawable?.alpha ?: 0xFF)
        }
    }
    private var storedJson : JSONObject = JSONObject()

    override fun cloneSticker(context: Context): Sticker {
        val clone = DrawableSticker(context,stickerViewType).apply {
            // Bounds pass through the Int getters, so fractional sizes and positions are truncated
            // in the clone.
            setBounds(CGRect(width = this@DrawableSticker.getWidth().toDouble(),height = this@DrawableSticker.getHeight().toDouble(),x = this@DrawableSticker.getX().toDouble(),y = this@DrawableSticker.getY().toDouble()),this@DrawableSticker.getAngle())
        }

        clone.id = this.id
        // The clone gets its own mutable copy of this Drawable rather than loading its own.
        clone.drawable = this.drawable?.constantState?.newDrawable()?.mutate() ?: this.drawable
        clone.drawablePath = this.drawablePath
        clone.stickerContentMode = this.stickerContentMode
        clone.setAlpha(drawable?.alpha ?: 0xFF)
        clone.setColor(stickerTintColor ?: 0)
        val tx = getMatrixValue(matrix, Matrix.MTRANS_X)
        val ty = getMatrixValue(matrix, Matrix.MTRANS_Y)

        // Only scale, rotation and translation are carried over; setScale replaces whatever the
        // new matrix held.
        clone.matrix.setScale(currentScale,currentScale)
        clone.matrix.postRotate(matrix.getRotationAngle())
        // Offset the duplicate so it doesn't sit exactly on top of the original
        clone.matrix.postTranslate(tx + 10f,ty + 10f)
        return clone
    }

    // Centred drawable rect (left, top, right, bottom) inside `object`, using the aspect ratio of `to`
    private fun resize(`object`: Size, to: Size): CGRect {
        // For a 300x200 box and a square image (ratio 1.0), width wins: newHeight is 300, giving
        // top -50 and bottom 250, so the image spans the full width and overflows vertically. A
        // 400x100 image (ratio 4) instead gives top 62.5 and bottom 137.5.
        val aspectRatio = to.width / to.height.toDouble()

        return if (`object`.width > `object`.height) {
            val newHeight: Double = `object`.width / aspectRatio
            CGRect(
                0.0,
                (`object`.height - newHeight) / 2,
                `object`.width.toDouble(),
                newHeight + (`object`.height - newHeight) / 2
            )
        } else {
            // Square or taller boxes fit the height and centre horizontally: a 200x300 box with a
            // square image gets newWidth 300, left -50 and right 250.
            val newWidth: Double = `object`.height * aspectRatio
            CGRect(
                (`object`.width - newWidth) / 2,
                0.0,
                newWidth + (`object`.width - newWidth) / 2,
                (`object`.height).toDouble()
            )
        }
    }

    override fun resetSticker() {
        try {
            // setScale replaces the whole matrix, so any pan, zoom and rotation are discarded
            // before the stored angle and position are reapplied.
            matrix.setScale(1f,1f)
            matrix.postRotate(storedJson.getInt("angle").toFloat())
            // Scrollable stickers go back to origin 0,0; other types go back to the stored x and
            // y.
            matrix.postTranslate(if (stickerViewType == ImageType.SCROLLABLE) 0f else storedJson.getInt("x").toFloat(),if (stickerViewType == ImageType.SCROLLABLE) 0f else storedJson.getInt("y").toFloat())
            drawablePath = storedJson.getString("path")
            if (drawablePath.isNotEmpty()) {
                // The image is reloaded on the IO dispatcher and assigned on the main thread when
                // loading finishes, after this method has returned.
                val storedColor = storedJson.getInt("color")
                val storedAlpha = storedJson.getInt("alpha")
                CoroutineScope(Dispatchers.IO).launch {
                    val path = (Properties.storagePath + "/" + drawablePath)
                    // createFromPath returns null when the file can't be decoded, which leaves the
                    // sticker with no drawable.
                    val loaded = Drawable.createFromPath(path)
                    withContext(Dispatchers.Main) {
                        drawable = loaded
                        setColor(storedColor)
                        setAlpha(storedAlpha)
                    }
                }
            }
            // These apply to the drawable currently held, until the reload replaces it.
            setColor(storedJson.getInt("color"))
            setAlpha(storedJson.getInt("alpha"))
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Returns this sticker for chaining; with no drawable loaded, the value is dropped.
     */
    override fun setAlpha(alpha: Int) = apply {
        this.drawable?.let {
            it.alpha = alpha
        }
    }

    override fun setColor(color: Int) {
        this.stickerTintColor = color
        this.drawable?.let {
            // A colour of 0 clears the tint with a null list, so fully transparent black can't be
            // used as a tint.
            it.setTintList(if (color == 0) null else ColorStateList.valueOf(color))
        }
    }

}
