/*
 * Checks the SVG reader and the screens built on its output under Robolectric. Two tests give SVG
 * text to SVGBuilder.readFromString and compare each path's computed bounds and the overall canvas
 * bounds. One test builds SvgActivity and counts its PathClip children. The last test walks every
 * ratio from DataSource and reads the 29 numbered layout assets stored for that ratio.
 */
package com.example.postermaker.custom

import android.graphics.RectF
import com.example.postermaker.data.DataSource
import com.example.postermaker.extensions.getDrawableResourceId
import com.example.postermaker.helpers.svg.SVGBuilder
import com.example.postermaker.ui.SvgActivity
import com.example.postermaker.ui.customThumb.view.PathClip
import com.example.postermaker.ui.utils.SizeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SvgTest {
    /**
     * Turns the four edges into a list, so one assertEquals compares them all and a failure prints
     * every edge.
     */
    private fun RectF.list() = listOf(left, top, right, bottom)

    @Test
    fun pathWithRelativeAndAbsoluteCommandsGivesItsBounds() {
        val svg = SVGBuilder().readFromString(
            """<svg xmlns="http://www.w3.org/2000/svg"><path d="M10 20h100v50H10z"/><path d="m200 0 L300 40 l-50 60z"/></svg>"""
        ).paths
        assertEquals(2, svg.pathPaintLengths.size)
        // computeBounds with exact set to true measures the path's own points. Traced: M10 20 h100
        // v50 H10 z visits (10,20), (110,20), (110,70) and (10,70).
        val first = RectF().also { svg.pathPaintLengths[0].path.computeBounds(it, true) }
        // The path starts with m200 0, which acts as an absolute move to (200,0) because it comes
        // first. L300 40 follows, then l-50 60 lands at (250,100), so x runs from 200 to 300 and y
        // from 0 to 100.
        val second = RectF().also { svg.pathPaintLengths[1].path.computeBounds(it, true) }
        assertEquals(listOf(10f, 20f, 110f, 70f), first.list())
        assertEquals(listOf(200f, 0f, 300f, 100f), second.list())
        // No viewBox or size: the canvas is the union of the shapes.
        assertEquals(listOf(10f, 0f, 300f, 100f), svg.bounds.list())
    }

    @Test
    fun viewBoxIsTheCanvas() {
        val svg = SVGBuilder().readFromString(
            """<svg viewBox="0 0 1280 720" width="10" height="10"><rect x="0" y="0" width="640" height="720"/></svg>"""
        ).paths
        // The width and height of 10 and the rect covering only the left half change nothing: the
        // bounds are the viewBox's 1280 by 720.
        assertEquals(listOf(0f, 0f, 1280f, 720f), svg.bounds.list())
    }

    @Test
    fun svgScreenDrawsOneClipPerPath() {
        // SizeUtils keeps the width in a static field, so it is set before the activity is built
        // to give the screen a known width.
        SizeUtils.screenWidth = 1080
        val activity = Robolectric.buildActivity(SvgActivity::class.java).setup().get()
        val container = activity.findViewById<android.view.ViewGroup>(com.example.postermaker.R.id.container)
        // Only PathClip children are counted, so other views in the container do not affect the
        // expected 4.
        assertEquals(4, (0 until container.childCount).count { container.getChildAt(it) is PathClip })
    }

    @Test
    fun everyRatioHasAllLayouts() {
        val context = RuntimeEnvironment.getApplication()
        for (ratio in DataSource.buildCustomThumbDataSource()) {
            assertNotEquals(0, context.getDrawableResourceId(ratio.image))
            for (n in 1..29) {
                // Layouts are stored under customSvg/<width>*<height>/<n>.svg, numbered 1 to 29
                // for each ratio.
                val svg = SVGBuilder().readFromAsset(context.assets, "customSvg/${ratio.width}*${ratio.height}/$n.svg").paths
                assertTrue(svg.pathPaintLengths.isNotEmpty())
                // The canvas shape must match the ratio within 0.01. A 16 by 9 ratio, for example,
                // needs bounds whose width over height lies between about 1.768 and 1.788.
                assertEquals(ratio.width.toFloat() / ratio.height, svg.bounds.width() / svg.bounds.height(), 0.01f)
                assertNotEquals(0, context.getDrawableResourceId("ic_custom_svg_$n"))
            }
        }
    }
}
