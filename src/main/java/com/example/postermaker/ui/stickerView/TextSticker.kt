/*
 * Renders a text string as a sticker by fitting it into the sticker's bounds with StaticLayout and
 * drawing the result through the sticker's transform matrix. The fill layout can carry an optional
 * gradient and shadow, and an optional stroke layout can be drawn over it. The setters update the
 * two paints and the style models. resizeText then rebuilds the cached layouts, and draw only
 * paints whatever those caches hold, so a change becomes visible only after resizeText runs.
 * setBounds must run first, because both the layout area and the gradient width come from the
 * bounds. storeProperties keeps a JSON snapshot that resetSticker later replays, while
 * getDraftModel and cloneSticker copy the current state out.
 */
package com.example.postermaker.ui.stickerView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Layout.Alignment
import android.text.StaticLayout
import android.text.TextPaint

import com.example.postermaker.data.Font
import com.example.postermaker.extensions.ClipAction
import com.example.postermaker.extensions.checkFontExists
import com.example.postermaker.extensions.loadFontAsset
import com.example.postermaker.extensions.getRotationAngle
import com.example.postermaker.ui.templates.model.ImageLabelModel
import com.example.postermaker.ui.templates.model.LabelModel
import com.example.postermaker.ui.widgets.borderWidget.BorderDataModel
import com.example.postermaker.ui.widgets.gradientColorWidget.TextGradientDataModel
import com.example.postermaker.ui.widgets.shadowWidget.ShadowDataModel
import com.example.postermaker.ui.widgets.textStyleWidget.TextStyleDataModel

import java.util.Locale

import org.json.JSONObject

class TextSticker(private val context: Context) : Sticker() {

    var stickerText = ""
        private set
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Layout area in the sticker's own coordinates, always anchored at the origin. setBounds sizes
     * it, and resizeText fits the text into it.
     */
    private var textRect = Rect(0, 0, 0, 0)
    private val borderPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Outline copy of the text, built only when the border stroke width is positive. It stays null
     * otherwise.
     */
    private var strokeLayout: StaticLayout? = null
    /**
     * Cached fill layout that draw and getView paint. resizeText sets it to null first and builds
     * it again.
     */
    private var staticLayout: StaticLayout? = null

    /**
     * Optional background. When present, draw paints it beneath the text at the full bounds size.
     */
    private var drawable: Drawable? = null
    /**
     * Position and size of the sticker. getX, getY, getWidth and getHeight all read this value.
     */
    private var bounds = CGRect.zero

    /**
     * 0 maps to ALIGN_NORMAL, 2 to ALIGN_OPPOSITE, and any other value to ALIGN_CENTER when
     * resizeText builds the layouts.
     */
    var stickerAlignment: Int = 0
    private var stickerAngle: Float = 0f
    private var lineSpacingMultiplier: Float = 1.0f
    private var lineSpacingExtra: Float = 0.0f
    var borderModel: BorderDataModel = BorderDataModel()
    var shadowModel: ShadowDataModel = ShadowDataModel()
    var textStyleModel: TextStyleDataModel = TextStyleDataModel()
    var textGradientModel: TextGradientDataModel = TextGradientDataModel()
    var fontModel: Font = Font()
    var stickerTypeface = ""
    /**
     * Snapshot written by storeProperties and read by resetSticker. It starts empty, so resetting
     * before any store restores nothing.
     */
    private var storedJson = JSONObject()

    /**
     * Starting size of the shrink-to-fit search in resizeText.
     */
    private var maxTextSizePixels: Float = 0.toFloat()
    var minTextSizePixels: Float = 0.toFloat()
        private set

    init {

        // The range runs from 2sp to 132sp. On a scaledDensity of 2 that is 4px to 264px, and both
        // paints start at the maximum.
        minTextSizePixels = convertSpToPx(2f)
        maxTextSizePixels = convertSpToPx(132f)
        textPaint.textSize = maxTextSizePixels
        borderPaint.textSize = maxTextSizePixels
        super.buildMenu(
            context,
            mutableListOf(
                ClipAction.CHANGE_TEXT,
                ClipAction.DUPLICATE,
                ClipAction.RESET,
                ClipAction.DELETE
            )
        )
    }

    /**
     * Multiplies by the display's scaledDensity, so 2sp at a density of 3.0 becomes 6px.
     */
    private fun convertSpToPx(scaledPixels: Float): Float {
        return scaledPixels * context.resources.displayMetrics.scaledDensity
    }

    /**
     * Measures how tall the text would be at the given size and width. This mutates the shared
     * textPaint's size as a side effect, which resizeText overwrites once the search ends.
     */
    private fun getTextHeightPixels(
        source: CharSequence,
        availableWidthPixels: Int,
        textSizePixels: Float
    ): Int {
        textPaint.textSize = textSizePixels
        val staticLayout = StaticLayout(
            source,
            textPaint,
            availableWidthPixels,
            Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier,
            lineSpacingExtra,
            true
        )
        return staticLayout.height
    }

    /**
     * Builds a copy shifted 10px right and down. setBounds runs first because setTextGradient
     * reads the width. setTypeface runs before setTextStyle because the style lookup uses
     * fontModel's paths. setColor runs before setTextGradient so that the gradient is switched
     * back on after setColor disables it.
     */
    override fun cloneSticker(context: Context): Sticker {
        val newTextSticker = TextSticker(context)
        newTextSticker.setBounds(Rect(x, y, x + width, y + height), angle)
        val tx = getMatrixValue(matrix, Matrix.MTRANS_X)
        val ty = getMatrixValue(matrix, Matrix.MTRANS_Y)
        newTextSticker.matrix.setScale(currentScale, currentScale)
        newTextSticker.matrix.postRotate(matrix.getRotationAngle())
        newTextSticker.matrix.postTranslate(tx + 10, ty + 10)
        newTextSticker.setText(stickerText)
        newTextSticker.stickerAlignment = stickerAlignment
        newTextSticker.setColor(textPaint.color)
        newTextSticker.setAlpha(textPaint.alpha)
        newTextSticker.setTypeface(stickerTypeface, fontModel)
        newTextSticker.setTextStyle(textStyleModel)
        newTextSticker.setTextGradient(textGradientModel)
        newTextSticker.setTextBorder(borderModel)
        newTextSticker.setTextShadow(shadowModel)
        newTextSticker.resizeText()
        return newTextSticker
    }

    /**
     * Applies the sticker matrix twice, once around the background and once around the text, so
     * both share the same position, scale and rotation.
     */
    override fun draw(canvas: Canvas) {
        val matrix = matrix

        drawable?.also {
            canvas.save()
            canvas.concat(matrix)
            it.bounds = Rect(0, 0, bounds.width.toInt(), bounds.height.toInt())
            it.draw(canvas)
            canvas.restore()
        }

        canvas.save()
        canvas.concat(matrix)

        staticLayout?.also {
            val offsetX = 0f
            val offsetY: Float
            // While textRect still spans the sticker width, the text is centred vertically. For a
            // 300px-tall sticker and a 100px layout, offsetY = 150 - 50 = 100.
            if (textRect.width() == width) {
                // Center the text vertically inside the sticker
                offsetY = (height / 2 - it.height / 2).toFloat()
            } else {
                offsetY = 0f
            }
            canvas.translate(offsetX, offsetY)
            it.draw(canvas)
        }
        // Drawn after the translate, so the outline uses the same offset as the fill and sits on
        // top of it.
        strokeLayout?.draw(canvas)

        canvas.restore()
    }

    override fun getAngle() = stickerAngle

    override fun getCurrentAlpha(): Int {
        return textPaint.alpha
    }


    /**
     * Exports the current state for saving a draft. The translation comes from the matrix, and the
     * scale comes from currentScale.
     */
    override fun getDraftModel(): ImageLabelModel {

        val tx = getMatrixValue(matrix, Matrix.MTRANS_X)
        val ty = getMatrixValue(matrix, Matrix.MTRANS_Y)

        return LabelModel().also { label ->
            label.layerIndex = index
            // Assigns the same CGRect object as the bounds field rather than building a new one.
            label.rect = bounds
            label.tx = tx
            label.ty = ty
            label.scale = currentScale
            label.angle = stickerAngle
            label.text = stickerText
            label.alignment = stickerAlignment
            label.color = textPaint.color
            label.alpha = textPaint.alpha
            label.typeface = stickerTypeface
            label.font = fontModel.getNewObject()
            label.border = borderModel.newObject
            label.gradient = textGradientModel.getNewObject()
            label.shadow = shadowModel.newObject
        }
    }

    override fun getHeight() = bounds.height.toInt()

    override fun isLocked(): Boolean {
        return false
    }

    /**
     * Returns a rect of the given width whose height is what the text needs at textPaint's current
     * size and line spacing.
     */
    fun getTextRect(source: CharSequence, availableWidthPixels: Int): Rect {
        val staticLayout = StaticLayout(
            source,
            textPaint,
            availableWidthPixels,
            Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier,
            lineSpacingExtra,
            true
        )
        val height = staticLayout.height
        return Rect(0, 0, availableWidthPixels, height)
    }

    /**
     * Same measurement as above, but with a caller-supplied paint, so textPaint is left untouched.
     */
    fun getTextRect(source: CharSequence, paint: TextPaint, availableWidthPixels: Int): Rect {
        val staticLayout = StaticLayout(
            source,
            paint,
            availableWidthPixels,
            Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier,
            lineSpacingExtra,
            true
        )
        val height = staticLayout.height
        return Rect(0, 0, availableWidthPixels, height)
    }


    /**
     * Renders only the fill layout into a bitmap of the sticker's size. The background, the
     * outline and the vertical centring offset are not included.
     */
    override fun getView(): Drawable? {
        if (width > 0 && height > 0) {
            val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)
            staticLayout?.draw(c)
            return BitmapDrawable(context.resources, b)
        }
        return null
    }

    override fun getWidth() = bounds.width.toInt()

    override fun getX() = bounds.x.toInt()

    override fun getY() = bounds.y.toInt()

    /**
     * Replays the snapshot from storeProperties. The first missing key throws and aborts every
     * later step in the first block, while resizeText still runs in its own block.
     */
    override fun resetSticker() {
        try {
            setAlpha(storedJson.getInt("alpha"))

            // Rebuilds the matrix from scratch, so any scale applied since the snapshot is
            // dropped.
            matrix.setScale(1f, 1f)
            matrix.postRotate(storedJson.getInt("angle").toFloat())
            matrix.postTranslate(
                storedJson.getInt("x").toFloat(),
                storedJson.getInt("y").toFloat(),
            )
            val text = storedJson.getString("text")
            setText(text)

            // setColor clears the shader and disables the gradient, so it has to come before
            // setTextGradient or a stored gradient would be lost.
            setColor(storedJson.getInt("color"))

            // These casts work because storeProperties put the model objects into the JSON
            // directly, and JSONObject.get returns the object that was stored.
            setTextBorder(storedJson.get("border") as BorderDataModel)
            setTextGradient(storedJson.get("gradient") as TextGradientDataModel)
            setTextShadow(storedJson.get("shadow") as ShadowDataModel)

            val typeface = storedJson.getString("typeface")
            val font = storedJson.get("font") as Font
            setTypeface(typeface, font)

            stickerAlignment = storedJson.getInt("alignment")

        } catch (ignored: Exception) {
        }

        try {
            resizeText()
        } catch (ignored: Exception) {
        }
    }


    /**
     * Fits stickerText into textRect. It first lowers the font size, and if the text still
     * overflows at the minimum size it cuts the text and appends an ellipsis. It then rebuilds the
     * fill layout and, when a border is set, the outline layout.
     */
    fun resizeText(): TextSticker {
        if (staticLayout != null) staticLayout = null

        if (strokeLayout != null) strokeLayout = null

        var availableHeightPixels = textRect.height()

        var availableWidthPixels = textRect.width()

        val text = stickerText
        var displayText = text

        // Safety check
        // (Do not resize if the view does not have dimensions or if inputted text size is
        // unspecified)
        if (text.isEmpty() || availableHeightPixels <= 0 || availableWidthPixels <= 0 || maxTextSizePixels <= 0) {
            return this
        }

        // Shrink the text in steps of 2px until it fits or the minimum size is reached
        var textSizeToFit = maxTextSizePixels
        var textHeightPixels = this.getTextHeightPixels(text, availableWidthPixels, textSizeToFit)
        // Example: starting at 264px, the loop tries 262, 260 and so on down to minTextSizePixels.
        // Math.max stops the last step from going below the minimum.
        while (textHeightPixels > availableHeightPixels && textSizeToFit > minTextSizePixels) {
            textSizeToFit = Math.max(textSizeToFit - 2, minTextSizePixels)
            textHeightPixels = getTextHeightPixels(text, availableWidthPixels, textSizeToFit)
        }


        // Still too tall at the minimum size: cut the last visible line and append an ellipsis
        if (textSizeToFit == minTextSizePixels && textHeightPixels > availableHeightPixels) {

            // Measuring uses a copy of the paint, so the ellipsis work does not touch the shared
            // textPaint.
            val textPaint = TextPaint(textPaint)
            textPaint.textSize = textSizeToFit
            val tempStaticLayout = StaticLayout(
                text,
                textPaint,
                availableWidthPixels,
                Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                false
            )
            val lineCount = tempStaticLayout.lineCount
            if (lineCount > 0) {
                // getLineForVertical returns the line that contains the bottom edge of the area.
                // Subtracting one picks the line above it, which is the last line drawn before the
                // cut.
                val lastLineTopY = tempStaticLayout.getLineForVertical(availableHeightPixels) - 1
                if (lastLineTopY >= 0) {
                    val lineStart = tempStaticLayout.getLineStart(lastLineTopY)
                    var lineEnd = tempStaticLayout.getLineEnd(lastLineTopY)
                    var lineWidthPixels = tempStaticLayout.getLineWidth(lastLineTopY)
                    val ellipseWidth = textPaint.measureText(mEllipsis)
                    // Trim characters off until we have enough room to draw the ellipsis
                    while (availableWidthPixels < lineWidthPixels + ellipseWidth) {
                        lineWidthPixels = textPaint.measureText(
                            text.subSequence(
                                lineStart, --lineEnd
                            ).toString()
                        )
                    }
                    try {
                        // Only the drawn copy is cut, which is why the final layouts below read
                        // displayText rather than stickerText.
                        displayText = text.subSequence(0, lineEnd).toString() + mEllipsis
                    } catch (e: Exception) {
                    }
                }
            }
        }
        val align = when (stickerAlignment) {
            0 -> Alignment.ALIGN_NORMAL
            2 -> Alignment.ALIGN_OPPOSITE
            else -> Alignment.ALIGN_CENTER
        }

        // Both final layouts use the fitted size and the same alignment, so the outline lines up
        // exactly with the fill.
        textPaint.textSize = textSizeToFit
        staticLayout = StaticLayout(
            displayText,
            textPaint,
            textRect.width(),
            align,
            lineSpacingMultiplier,
            lineSpacingExtra,
            true
        )
        if (borderPaint.strokeWidth > 0) {
            borderPaint.textSize = textSizeToFit
            strokeLayout = StaticLayout(
                displayText,
                borderPaint,
                textRect.width(),
                align,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true
            )
        }
        return this
    }

    /**
     * The alpha is applied to the fill, the stroke and the background together, but
     * getCurrentAlpha reports only the fill's value.
     */
    override fun setAlpha(alpha: Int): TextSticker {
        textPaint.alpha = alpha
        borderPaint.alpha = alpha
        drawable?.alpha = alpha
        return this
    }

    /**
     * The bounds are assigned first, because width and height are read back from them to size
     * textRect.
     */
    fun setBounds(rect: Rect, angle: Float = 0f) {
        this.bounds = CGRect(rect.left.toDouble(),rect.top.toDouble(),rect.width().toDouble(),rect.height().toDouble())
        textRect = Rect(0, 0, width, height)
        stickerAngle = angle

    }

    fun setBounds(rect: CGRect, angle: Float = 0f) {
        this.bounds = rect
        textRect = Rect(0, 0, width, height)
        stickerAngle = angle
    }

    /**
     * A solid colour replaces any gradient, so the shader is cleared and the gradient flag is
     * turned off.
     */
    override fun setColor(color: Int) {
        textPaint.color = color
        textPaint.setShader(null)
        textGradientModel.enable = false
    }

    // Change the space between lines
    fun setLineSpacing(add: Float, multiplier: Float): TextSticker {
        lineSpacingMultiplier = multiplier
        lineSpacingExtra = add
        return this
    }

    /**
     * The value is in sp. It also sets textPaint's current size, and the next resizeText starts
     * its shrink search from it.
     */
    fun setMaxTextSize(size: Float): TextSticker {
        textPaint.textSize = convertSpToPx(size)
        maxTextSizePixels = textPaint.textSize
        return this
    }

    fun setMinTextSize(minTextSizeScaledPixels: Float): TextSticker {
        this.minTextSizePixels = convertSpToPx(minTextSizeScaledPixels)
        return this
    }

    /**
     * Infers the case flag from the text. "ABC" gives 1, "abc" gives -1 and "Abc" gives 0. Text
     * with no cased letters, including an empty string, matches the first branch and gives 1. This
     * method does not rebuild the layouts.
     */
    fun setText(text: String): TextSticker {
        stickerText = text
        textStyleModel.capital = when {
            text == text.uppercase(Locale.ROOT) -> {
                1
            }
            text == text.lowercase(Locale.ROOT) -> {
                -1
            }
            else -> {
                0
            }
        }

        return this
    }

    /**
     * Set the alignment of the text.
     *
     * @param alignment the align of the text.
     * @return this sticker for chaining.
     */
    fun setTextAlign(alignment: Int): TextSticker {
        stickerAlignment = alignment
        return this
    }

    /**
     * The stroke width is the model's width divided by 25, so a width of 50 gives a 2px outline.
     * resizeText must run before the outline appears or changes.
     */
    fun setTextBorder(value: BorderDataModel) {
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = value.width / 25f
        borderPaint.color = value.color

        borderModel.width = value.width
        borderModel.color = value.color
    }

    /**
     * Builds a horizontal gradient across the sticker's width, so the bounds must already be set.
     * The gradient is attached only to the fill paint.
     */
    fun setTextGradient(value: TextGradientDataModel) {
        textGradientModel.enable = value.enable
        textGradientModel.progress = value.progress
        textGradientModel.startColor = value.startColor
        textGradientModel.endColor = value.endColor

        if (textGradientModel.enable) {
            val progress = textGradientModel.progress

            var startX = 0f
            var endX = 0f

            // The progress range 0..100 is mapped around its midpoint of 50. With a width of 200,
            // each step is 4px.
            val pxPerStep = width.toFloat() / 50

            // With a width of 200 and progress 30, mp = 20 * 4 = 80, so the gradient runs from 0
            // to 120. With progress 70, it runs from 80 to 200.
            if (progress < 50) {
                startX = 0f;
                // middle point
                var mp = (50 - progress) * pxPerStep
                // so endX is
                endX = width - mp;
            } else if (progress > 50) {
                // start is
                startX = (progress - 50) * pxPerStep
                // end is constant
                endX = width.toFloat()
            } else {
                // middle point is the center
                startX = 0f;
                endX = width.toFloat();
            }

            // At progress 0 both stops use endColor, and at 100 both use startColor. The extremes
            // therefore give a solid colour.
            val startC = when (progress) {
                0 -> textGradientModel.endColor
                100 -> textGradientModel.startColor
                else -> textGradientModel.startColor
            }

            val endC = when (progress) {
                0 -> textGradientModel.endColor
                100 -> textGradientModel.startColor
                else -> textGradientModel.endColor
            }

            textPaint.setShader(
                LinearGradient(
                    startX, 0f,
                    endX, 0f,
                    startC, endC,
                    Shader.TileMode.CLAMP
                )
            )
        } else {
            textPaint.setShader(null)
        }
    }

    /**
     * The shadow is applied to the fill paint only. Its blur radius is the model's radius divided
     * by 25.
     */
    fun setTextShadow(shadow: ShadowDataModel) {

        shadowModel.radius = shadow.radius
        shadowModel.dx = shadow.dx
        shadowModel.dy = shadow.dy
        shadowModel.color = shadow.color
        shadowModel.opacity = shadow.opacity

        textPaint.setShadowLayer(shadow.radius / 25f, shadow.dx.toFloat(), shadow.dy.toFloat(), shadow.color)
    }

    /**
     * Picks the font file for the requested style and falls back when a file is missing. Bold
     * italic falls back to bold and then to regular. The model flags are rewritten to describe
     * what was actually loaded.
     */
    fun setTextStyle(value: TextStyleDataModel) {

        textStyleModel.bold = value.bold
        textStyleModel.italic = value.italic
        textStyleModel.underline = value.underline
        textStyleModel.capital = value.capital

        if (value.bold && value.italic) {

            val finalTypeface: Typeface?

            if (context.checkFontExists(fontModel.path, fontModel.boldItalic)) {
                textStyleModel.bold = true
                textStyleModel.italic = true
                finalTypeface =
                    context.loadFontAsset("${fontModel.path}/${fontModel.boldItalic}")
            } else if (context.checkFontExists(fontModel.path, fontModel.bold)) {
                textStyleModel.bold = true
                textStyleModel.italic = false
                finalTypeface = context.loadFontAsset("${fontModel.path}/${fontModel.bold}")
            } else {
                textStyleModel.bold = false
                textStyleModel.italic = false
                finalTypeface = context.loadFontAsset("${fontModel.path}/${fontModel.regular}")
            }

            textPaint.typeface = finalTypeface
            borderPaint.typeface = finalTypeface
        } else if (value.bold) {
            val finalTypeface: Typeface?

            if (context.checkFontExists(fontModel.path, fontModel.bold)) {
                textStyleModel.bold = true
                textStyleModel.italic = false
                finalTypeface = context.loadFontAsset("${fontModel.path}/${fontModel.bold}")
            } else {
                textStyleModel.bold = false
                textStyleModel.italic = false
                finalTypeface = context.loadFontAsset("${fontModel.path}/${fontModel.regular}")
            }

            textPaint.typeface = finalTypeface
            borderPaint.typeface = finalTypeface
        } else if (value.italic) {
            val finalTypeface: Typeface?
            if (context.checkFontExists(fontModel.path, fontModel.italic)) {
                textStyleModel.bold = false
                textStyleModel.italic = true
                finalTypeface = context.loadFontAsset("${fontModel.path}/${fontModel.italic}")
            } else {
                textStyleModel.bold = false
                textStyleModel.italic = false
                finalTypeface = context.loadFontAsset("${fontModel.path}/${fontModel.regular}")
            }
            textPaint.typeface = finalTypeface
            borderPaint.typeface = finalTypeface
        } else {
            textStyleModel.bold = false
            textStyleModel.italic = false

            // With no style requested, the typeface is replaced only if the regular file exists.
            // Otherwise the paints keep their current typeface.
            if (context.checkFontExists(fontModel.path, fontModel.regular)) {
                val finalTypeface =
                    context.loadFontAsset("${fontModel.path}/${fontModel.regular}")

                textPaint.typeface = finalTypeface
                borderPaint.typeface = finalTypeface
            }
        }

        textPaint.isUnderlineText = value.underline
        borderPaint.isUnderlineText = value.underline

        val text = stickerText
        // The case change goes through setText, which works out the capital flag again from the
        // converted text.
        if (value.capital != 0) {
            if (value.capital == 1) setText(text.uppercase(Locale.ROOT))
            if (value.capital == -1) setText(text.lowercase(Locale.ROOT))
        }

        resizeText()

    }

    /**
     * Copies every font field into fontModel rather than keeping the caller's object. The typeface
     * comes from the asset path in the typeface string, and resizeText runs because glyph widths
     * change the fit.
     */
    fun setTypeface(typeface: String, font: Font): TextSticker {

        fontModel.path = font.path
        fontModel.regular = font.regular
        fontModel.bold = font.bold
        fontModel.italic = font.italic
        fontModel.boldItalic = font.boldItalic
        fontModel.isPro = font.isPro
        fontModel.sequenceID = font.sequenceID
        fontModel.fontFamily = font.fontFamily
        stickerTypeface = typeface

        val finalTypeface = context.loadFontAsset(typeface)

        textPaint.typeface = finalTypeface
        borderPaint.typeface = finalTypeface

        // The bold and italic flags come from the loaded Typeface itself, and they fall back to
        // false if loading returns null.
        textStyleModel.bold = finalTypeface?.isBold ?: false
        textStyleModel.italic = finalTypeface?.isItalic ?: false
        // A font file name counts as present when it is non-empty. setTextStyle's fallbacks rely
        // on these names.
        textStyleModel.italicPresent = font.italic.length > 0
        textStyleModel.boldPresent = font.bold.length > 0

        resizeText()

        return this
    }


    /**
     * Saves the current position, size, angle, text and style for resetSticker. Width and height
     * are stored, but resetSticker does not read them back.
     */
    fun storeProperties() {

        storedJson = JSONObject()

        storedJson.put("x", x)
        storedJson.put("y", y)
        storedJson.put("width", width)
        storedJson.put("height", height)
        storedJson.put("angle", angle)

        storedJson.put("text", stickerText)
        storedJson.put("alignment", stickerAlignment)
        storedJson.put("color", textPaint.color)
        storedJson.put("alpha", textPaint.alpha)
        storedJson.put("typeface", stickerTypeface)
        storedJson.put("font", fontModel.getNewObject())

        storedJson.put("border", borderModel.newObject)
        storedJson.put("gradient", textGradientModel.getNewObject())
        storedJson.put("shadow", shadowModel.newObject)

    }


    companion object {
        /**
         * Single-character ellipsis that resizeText appends when it cuts text that does not fit.
         */
        private const val mEllipsis = "\u2026"
    }
}
