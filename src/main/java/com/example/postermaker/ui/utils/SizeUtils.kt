/*
 * Converts dp and px using the system display density, truncating results; screenWidth and
 * screenHeight are shared settable values.
 */
package com.example.postermaker.ui.utils

import android.content.res.Resources

object SizeUtils {
    var screenWidth = 0
    var screenHeight = 0
    fun dpToPx(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun pxToDp(px: Int): Int {
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }
}
