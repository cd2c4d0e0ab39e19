/*
 * Stores an integer width and height and is serializable both through kotlinx and through Java. It
 * can be built from a Size or a Rect and compared with a raw width and height pair.
 */
package com.example.postermaker.ui.stickerView

import android.util.Size

import com.example.postermaker.ui.templates.model.Rect

import kotlinx.serialization.Serializable

@Serializable
data class CGSize(
    val width: Int,
    val height: Int,
) : java.io.Serializable {
    constructor(size: Size) : this(width = size.width, height = size.height)
    /**
     * The conversion to Int truncates toward zero, so a width of 12.7 gives 12.
     */
    constructor(rect: Rect) : this(width = rect.width.toDouble().toInt(), height = rect.height.toDouble().toInt())

    fun isEqual(w: Int, h: Int): Boolean {
        // Both values must match exactly.
        return w == width && h == height
    }

    companion object {
        val zero = CGSize(0, 0)
    }
}
