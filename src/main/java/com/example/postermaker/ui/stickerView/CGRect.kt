/*
 * Describes a rectangle as an origin plus a width and height in doubles, serializable and
 * buildable from a RectF or a Rect. It offers a loose comparison that allows for a one-unit
 * offset.
 */
package com.example.postermaker.ui.stickerView

import android.graphics.RectF

import com.example.postermaker.ui.templates.model.Rect

import kotlin.math.abs

import kotlinx.serialization.Serializable

@Serializable
data class CGRect(
    val x: Double,
    val y: Double,
    val width: Double,
    val height: Double,
) {

    // Each value matches when equal or exactly one unit apart; all four must match.
    fun isRectSame(rect: CGRect): Boolean {
        // The differences must be exactly 1.0, so (10,10,50,50) matches (11,10,50,50) but not
        // (10.5,10,50,50).
        var count = 0
        if (this.x == rect.x || abs(this.x - rect.x) == 1.0) {
            count += 1
        }
        if (this.y == rect.y || abs(this.y - rect.y) == 1.0) {
            count += 1
        }
        if (this.width == rect.width || abs(this.width - rect.width) == 1.0) {
            count += 1
        }
        if (this.height == rect.height || abs(this.height - rect.height) == 1.0) {
            count += 1
        }
        return count == 4
    }

    /**
     * The origin comes from left and top, and the size from width() and height().
     */
    constructor(rect: RectF) : this(
        x = rect.left.toDouble(),
        y = rect.top.toDouble(),
        width = rect.width().toDouble(),
        height = rect.height().toDouble()
    )

    constructor(rect: Rect) : this(
        x = rect.x.toDouble(),
        y = rect.y.toDouble(),
        width = rect.width.toDouble(),
        height = rect.height.toDouble()
    )

    companion object {
        // A shared all-zero rectangle.
        val zero = CGRect(0.0, 0.0, 0.0, 0.0)
    }
}
