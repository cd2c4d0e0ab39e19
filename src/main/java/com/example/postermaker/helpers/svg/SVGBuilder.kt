/*
 * Parses SVG text in a single pass of pull-parser events: the svg element sets the canvas, a style
 * element fills the class map, and each shape element becomes a Path whose merged style map
 * becomes a Paint. Class rules apply only to shapes that come after their style element. Each read
 * replaces paths, and the builder returns itself for chaining.
 */
package com.example.postermaker.helpers.svg

import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.Xml
import androidx.core.graphics.PathParser
import org.xmlpull.v1.XmlPullParser

/**
 * One drawable shape of the SVG: its outline in SVG coordinates and the paint it is filled or
 * stroked with.
 */
class PathPaint(val path: Path, val paint: Paint)

/**
 * The parsed SVG: bounds is the canvas (the viewBox, else width and height, else the union of
 * the shapes), pathPaintLengths the shapes in document order.
 */
class SVGPaths(val bounds: RectF, val pathPaintLengths: List<PathPaint>)

/**
 * Reads the SVG shapes the app uses (path, rect, polygon, polyline) into Paths. Fill and stroke
 * come from presentation attributes, `.class{…}` rules of a <style> element and the style
 * attribute, in that order of precedence. Transforms and other elements are ignored.
 */
class SVGBuilder {
    /**
     * Empty until a read, and replaced whole by each one.
     */
    var paths = SVGPaths(RectF(), emptyList())
        private set

    /**
     * Reads the whole asset into a string; use closes the stream.
     */
    fun readFromAsset(assets: AssetManager, path: String): SVGBuilder =
        readFromString(assets.open(path).bufferedReader().use { it.readText() })

    fun readFromString(svg: String): SVGBuilder {
        val parser = Xml.newPullParser()
        parser.setInput(svg.reader())
        val classes = mutableMapOf<String, Map<String, String>>()
        val items = mutableListOf<PathPaint>()
        var canvas: RectF? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // Only start tags matter; text and end tags are skipped.
            if (parser.eventType != XmlPullParser.START_TAG) continue
            // Evaluates to a Path, or to null for elements that make no shape, which skips the
            // paint step.
            val path = when (parser.name) {
                "svg" -> {
                    // A later svg element, nested ones included, overwrites this canvas.
                    canvas = viewBox(parser)
                    null
                }
                "style" -> {
                    // nextText consumes the element's text, so the loop resumes after its end tag.
                    readClasses(parser.nextText(), classes)
                    null
                }
                "path" -> parser.attr("d")?.let { PathParser.createPathFromPathData(it) }
                "rect" -> Path().apply {
                    // A missing or unparsable x, y, width or height counts as 0.
                    val x = parser.num("x")
                    val y = parser.num("y")
                    addRect(x, y, x + parser.num("width"), y + parser.num("height"), Path.Direction.CW)
                }
                "polygon", "polyline" -> points(parser.attr("points"), parser.name == "polygon")
                else -> null
            } ?: continue
            items.add(PathPaint(path, paintOf(styleOf(parser, classes))))
        }
        // Without a canvas, the union of the shapes' bounds is used: the first shape sets it and
        // the rest extend it; with no shapes it stays empty.
        val bounds = canvas ?: RectF().also { union ->
            val r = RectF()
            items.forEachIndexed { i, item ->
                item.path.computeBounds(r, true)
                if (i == 0) union.set(r) else union.union(r)
            }
        }
        paths = SVGPaths(bounds, items)
        return this
    }

    private fun XmlPullParser.attr(name: String): String? = getAttributeValue(null, name)

    private fun XmlPullParser.num(name: String): Float = number(attr(name)) ?: 0f

    /**
     * "12px" gives 12, while "12pt" or missing text gives null.
     */
    private fun number(value: String?): Float? = value?.trim()?.removeSuffix("px")?.toFloatOrNull()

    private fun viewBox(parser: XmlPullParser): RectF? {
        // "0 0 100 50" gives RectF(0, 0, 100, 50), with right = minX + width; any count of numbers
        // other than four falls back to width and height, which must both parse.
        val box = parser.attr("viewBox")?.trim()?.split(Regex("[\\s,]+"))?.mapNotNull { it.toFloatOrNull() }
        if (box != null && box.size == 4) return RectF(box[0], box[1], box[0] + box[2], box[1] + box[3])
        val w = number(parser.attr("width")) ?: return null
        val h = number(parser.attr("height")) ?: return null
        return RectF(0f, 0f, w, h)
    }

    private fun points(value: String?, close: Boolean): Path? {
        // "0,0 10,0 10,10" becomes moveTo(0,0), lineTo(10,0), lineTo(10,10); stopping at size - 1
        // drops an odd trailing number.
        val n = value?.trim()?.split(Regex("[\\s,]+"))?.mapNotNull { it.toFloatOrNull() } ?: return null
        if (n.size < 2) return null
        return Path().apply {
            moveTo(n[0], n[1])
            for (i in 2 until n.size - 1 step 2) lineTo(n[i], n[i + 1])
            if (close) close()
        }
    }

    /**
     * "fill:red; stroke : blue" gives {fill=red, stroke=blue}; parts without a colon are dropped,
     * and for a repeated key the later value wins.
     */
    private fun declarations(text: String): Map<String, String> = text.split(';').mapNotNull {
        val kv = it.split(':', limit = 2)
        if (kv.size == 2) kv[0].trim() to kv[1].trim() else null
    }.toMap()

    private fun readClasses(css: String, classes: MutableMap<String, Map<String, String>>) {
        // Each "selectors { declarations }" rule; only selectors starting with "." are kept, so
        // ".a, .b{fill:red}" sets both classes, and repeated rules for a class merge with later
        // keys winning.
        Regex("([^{}]+)\\{([^}]*)\\}").findAll(css).forEach { rule ->
            val decl = declarations(rule.groupValues[2])
            rule.groupValues[1].split(',').map { it.trim() }.filter { it.startsWith(".") }.forEach {
                classes[it.substring(1)] = classes[it.substring(1)].orEmpty() + decl
            }
        }
    }

    /**
     * Each putAll overwrites the earlier layer, so the style attribute beats class rules, which
     * beat the four presentation attributes.
     */
    private fun styleOf(parser: XmlPullParser, classes: Map<String, Map<String, String>>): Map<String, String> {
        val style = mutableMapOf<String, String>()
        listOf("fill", "stroke", "stroke-width", "fill-opacity").forEach { key ->
            parser.attr(key)?.let { style[key] = it }
        }
        parser.attr("class")?.split(Regex("\\s+"))?.forEach { classes[it]?.let(style::putAll) }
        parser.attr("style")?.let { style.putAll(declarations(it)) }
        return style
    }

    /**
     * Missing or unparsable values give black; "#f80" expands to "#ff8800".
     */
    private fun color(value: String?): Int {
        val v = value?.trim() ?: return Color.BLACK
        return try {
            // #rgb is the short form of #rrggbb.
            if (v.length == 4 && v.startsWith("#")) {
                Color.parseColor("#" + v.substring(1).map { "$it$it" }.joinToString(""))
            } else Color.parseColor(v)
        } catch (e: IllegalArgumentException) {
            Color.BLACK
        }
    }

    /**
     * With fill "none" the shape is stroked with the stroke colour (default black) and width
     * (default 1); otherwise it is filled and any stroke is ignored.
     */
    private fun paintOf(style: Map<String, String>): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        if (style["fill"] == "none") {
            this.style = Paint.Style.STROKE
            color = color(style["stroke"])
            strokeWidth = number(style["stroke-width"]) ?: 1f
        } else {
            this.style = Paint.Style.FILL
            color = color(style["fill"])
            // Set after color, because setting the colour also sets its alpha; 0.5 gives (0.5 *
            // 255).toInt() = 127.
            number(style["fill-opacity"])?.let { alpha = (it * 255).toInt().coerceIn(0, 255) }
        }
    }
}
