/*
 * Parses a fixed SVG of four polygons and draws its paths into a bitmap shown in an ImageView. It
 * also turns each path into a tappable PathClip view. Each path's bounds are mapped from the SVG's
 * bounds into a screen-wide frame by EditingUtils.resizeRect. That result gives the view's size
 * and left and top margins. The path itself is then transformed to fit inside that view. Tapping a
 * piece gives it a new random background color.
 */
package com.example.postermaker.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.example.postermaker.databinding.ActivitySvgBinding
import com.example.postermaker.extensions.getRandomColor
import com.example.postermaker.extensions.showToast
import com.example.postermaker.helpers.svg.SVGBuilder
import com.example.postermaker.ui.customThumb.view.PathClip
import com.example.postermaker.ui.editing.util.EditingUtils
import com.example.postermaker.ui.stickerView.CGRect
import com.example.postermaker.ui.utils.SizeUtils

class SvgActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySvgBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySvgBinding.inflate(LayoutInflater.from(this))
        val context = this
        setContentView(binding.root)
        val sb = SVGBuilder()
        sb.readFromString("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 1280 1920\"><defs><style>.cls-1{fill:#fff;stroke:#707070;stroke-miterlimit:10;}</style></defs><g id=\"Layer_3\" data-name=\"Layer 3\"><polygon class=\"cls-1\" points=\"1280 0.01 1280 941.51 678.25 1102.76 601.75 817.25 382.77 0.01 1280 0.01\"/><polygon class=\"cls-1\" points=\"601.75 817.25 0 978.49 0 0.01 382.77 0.01 601.75 817.25\"/><polygon class=\"cls-1\" points=\"897.23 1920.01 0 1920.01 0 978.49 601.75 817.25 678.25 1102.76 897.23 1920.01\"/><polygon class=\"cls-1\" points=\"1280 941.51 1280 1920.01 897.23 1920.01 678.25 1102.76 1280 941.51\"/></g></svg>")
        val svg = sb.paths
        System.out.print(svg)
        //Generating a bitmap and rendering the svg into it
        val bitmap = Bitmap.createBitmap(svg.bounds.width().toInt(), svg.bounds.height().toInt(), Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)
        val list = svg.pathPaintLengths
        for (path in list) {
            // Each path is drawn into the bitmap before it is transformed below, so the bitmap
            // keeps the original SVG coordinates.
            bitmapCanvas.drawPath(path.path, path.paint)
            val rect = RectF()
            path.path.computeBounds(rect, true)
            System.out.print(rect)
            val currentBounds = CGRect(rect)
            val originalBounds = CGRect(0.0, 0.0, svg.bounds.width().toDouble(), svg.bounds.height().toDouble())
            // Frame height is screenWidth / (2/3), that is 1.5 × screenWidth. For example, a width
            // of 1080 gives 1620, the same 2:3 shape as the 1280×1920 viewBox.
            val orginalratio = SizeUtils.screenWidth / (2.0 / 3.0)
            val finalBounds = CGRect(0.0, 0.0, SizeUtils.screenWidth.toDouble(), orginalratio)
            val rectResized = EditingUtils.resizeRect(originalBounds, finalBounds, currentBounds)
            System.out.print(rectResized)
            val pathClip = PathClip(context)
            // The resized rect, truncated to ints, becomes the view's pixel size and its start and
            // top margins inside the container.
            val params = RelativeLayout.LayoutParams(rectResized.width.toInt(), rectResized.height.toInt())
            params.marginStart = rectResized.x.toInt()
            params.topMargin = rectResized.y.toInt()
            pathClip.layoutParams = params
            pathClip.setBackgroundColor(getRandomColor())

            val matrix = Matrix()
            // Maps the path's original bounds into the view with a 2px horizontal and 1px vertical
            // inset, keeping aspect ratio and aligning top-left. transform changes the path in
            // place, so the object handed to customPath is already in view coordinates.
            matrix.setRectToRect(rect, RectF(2f, 1f, rectResized.width.toFloat() - 2f, rectResized.height.toFloat() - 1f), Matrix.ScaleToFit.START)
            path.path.transform(matrix)


            pathClip.setOnClickListener { it.setBackgroundColor(getRandomColor()) }
            pathClip.customPath = path.path
            // onCreate is on the main thread, so this block runs immediately rather than being
            // queued.
            runOnUiThread {
                binding.container.addView(pathClip)
                pathClip.invalidate()
            }
        }

        binding.root.setOnClickListener {
            this.showToast("root")
        }
        val image = binding.image

        //Put the finished bitmap into the imageview
        image.setImageBitmap(bitmap)
        // FIT_CENTER scales the full-size bitmap down to the ImageView while keeping its
        // proportions, and the dark gray background fills any leftover area.
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setBackgroundColor(Color.DKGRAY)
    }


}
