/*
 * Reads and resets rotation on an android Matrix.
 */
package com.example.postermaker.extensions

import android.graphics.Matrix
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.round

fun Matrix.getRotationAngle(): Float {
    val values = FloatArray(9) { 0F }
    getValues(values)
    // For a rotation by θ, MSKEW_X is -sin θ and MSCALE_X is cos θ, so atan2 gives -θ. Rounding
    // and negating turn a 30° rotation into 30.
    val radAngle = atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X])
    val degAngle = radAngle * (180 / PI)
    return -round(degAngle).toFloat()
}

fun Matrix.setInitialValues() {

    setScale(1f, 1f)
    setScale(1f, 1f)
    postRotate(0F)
    postTranslate(0F, 0F)
}
