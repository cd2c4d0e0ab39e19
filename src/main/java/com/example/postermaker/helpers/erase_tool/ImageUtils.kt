package com.example.postermaker.helpers.erase_tool

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.TypedValue
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Bitmap helpers of the background eraser.
 */
object ImageUtils {
    /** Diameter of the magnifier circle EraseSView draws, in dp. */
    private const val CIRCLE_DP = 120f

    /** A w x h bitmap filled with the drawable resId repeated as tiles. */
    fun getTiledBitmap(ctx: Context, resId: Int, w: Int, h: Int): Bitmap {
        val tile = BitmapFactory.decodeResource(ctx.resources, resId)
        val result = Bitmap.createBitmap(max(1, w), max(1, h), Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { shader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) }
        Canvas(result).drawRect(0f, 0f, result.width.toFloat(), result.height.toFloat(), paint)
        return result
    }

    /** A circle of the tiled drawable resId, the backdrop of the magnifier. */
    fun getBgCircleBit(ctx: Context, resId: Int): Bitmap {
        val size = dpToPx(ctx, CIRCLE_DP)
        val tile = BitmapFactory.decodeResource(ctx.resources, resId)
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
        Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return result
    }

    fun dpToPx(ctx: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.resources.displayMetrics).roundToInt()

    /** Scales b up or down to fit inside w x h, keeping its aspect ratio. */
    fun resizeBitmap(b: Bitmap?, w: Int, h: Int): Bitmap {
        val scale = minOf(w.toFloat() / b!!.width, h.toFloat() / b.height)
        val newWidth = max(1, (b.width * scale).roundToInt())
        val newHeight = max(1, (b.height * scale).roundToInt())
        return Bitmap.createScaledBitmap(b, newWidth, newHeight, true)
    }

    /** org's pixels kept only where mask is opaque (mask is scaled to org's size). */
    fun bitmapmasking(org: Bitmap?, mask: Bitmap?): Bitmap {
        val result = Bitmap.createBitmap(org!!.width, org.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(org, 0f, 0f, null)
        val scaledMask = Bitmap.createScaledBitmap(mask!!, org.width, org.height, true)
        val paint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
        canvas.drawBitmap(scaledMask, 0f, 0f, paint)
        return result
    }
}
