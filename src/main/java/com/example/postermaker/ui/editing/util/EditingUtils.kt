/*
 * Editor helpers that open dialogs and popups for entering or changing sticker text, adding neon
 * stickers, choosing an import type and reordering layers, and that collect a canvas's stickers
 * into one list ordered by layer. Results come back through callback lambdas, not return values,
 * so callers continue inside those lambdas. addTextSticker and showNeonDialog show their dialog
 * only for an AppCompatActivity context; for any other context nothing is shown and the callback
 * never runs. resizeRect maps a rectangle from one reference size to another.
 */
package com.example.postermaker.ui.editing.util

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.postermaker.R
import com.example.postermaker.databinding.LayoutDialogImportBackgroundStickerBinding
import com.example.postermaker.extensions.generateLayoutParams
import com.example.postermaker.extensions.getLocationOnScreen as getScreenLocation
import com.example.postermaker.extensions.loadColor
import com.example.postermaker.extensions.loadDrawable
import com.example.postermaker.extensions.toPx
import com.example.postermaker.ui.editing.ChangeTextDialogFragment
import com.example.postermaker.ui.editing.EditingActivity
import com.example.postermaker.ui.editing.NeonDialogFragment
import com.example.postermaker.ui.editing.StartSavingTemplateCallback
import com.example.postermaker.ui.editing.dragrecyclerview.DragLayersAdapter
import com.example.postermaker.ui.saving.model.SaveTemplateModel
import com.example.postermaker.ui.stickerView.CGRect
import com.example.postermaker.ui.stickerView.DrawableSticker
import com.example.postermaker.ui.stickerView.ScrollStickerView
import com.example.postermaker.ui.stickerView.Sticker
import com.example.postermaker.ui.stickerView.StickerView
import com.example.postermaker.ui.stickerView.TextSticker
import com.example.postermaker.ui.templates.model.ImageType
import com.google.android.material.card.MaterialCardView

object EditingUtils {
    /**
     * Shows the text dialog; when text arrives it measures it with a 120px paint, centres a new
     * white TextSticker inside size and hands the finished sticker to completion.
     */
    fun addTextSticker(context: Context, size: Size, completion: (TextSticker) -> Unit) {

        val changeTextDialogFragment = ChangeTextDialogFragment()
        changeTextDialogFragment.newText = { newText ->
            val textPaint = TextPaint()
            textPaint.textSize = 120F

            val width = textPaint.measureText(newText)

            val textSticker = TextSticker(context)
            val textRect = textSticker.getTextRect(newText, textPaint, width.toInt())
            val x = (size.width - textRect.width()) / 2
            val y = (size.height - textRect.height()) / 2

            textSticker.setBounds(
                CGRect(
                    x.toDouble(),
                    y.toDouble(),
                    width.toDouble(),
                    textRect.height().toDouble()
                )
            )

            textSticker.tx = x.toFloat()
            textSticker.ty = y.toFloat()
            textSticker.setText(newText)
            textSticker.setColor(context.loadColor(R.color.white))
            textSticker.storeProperties()
            textSticker.resizeText()
            completion(textSticker)
        }
        // The dialog needs the activity's support fragment manager; without it completion is never
        // called.
        if (context is AppCompatActivity) {
            changeTextDialogFragment.show(
                context.supportFragmentManager,
                changeTextDialogFragment.tag
            )
        }
    }

    /**
     * Reuses the text dialog prefilled with the current text, with null shown as an empty field,
     * and passes the edited string straight to completion.
     */
    fun changeTextInSticker(
        prevText: String?,
        fragmentManager: FragmentManager,
        completion: (String) -> Unit
    ) {
        val changeTextDialogFragment = ChangeTextDialogFragment()
        changeTextDialogFragment.previousValue = prevText ?: ""
        changeTextDialogFragment.newText = completion
        changeTextDialogFragment.show(
            fragmentManager,
            changeTextDialogFragment.tag
        )

    }

    /**
     * Merges three layer sources into one list sorted by layer index: the view's stickers with
     * their own index, the background rebuilt as a DrawableSticker at backgroundModel.layerIndex,
     * and each ScrollStickerView child's current sticker at that child's layerIndex.
     */
    fun getTemplateStickers(view: StickerView): MutableList<Sticker> {
        // Pairs each sticker with its sort key, since the three sources keep the layer index in
        // different places.
        data class Combo(val index: Int, val model: Sticker)

        val combineStickers = mutableListOf<Combo>()

        view.stickers.forEach {
            combineStickers.add(Combo(it.getIndex(), it))
        }

        val background = view.backgroundModel
        combineStickers.add(
            Combo(
                background.layerIndex,
                DrawableSticker(view.context, background.viewType).apply {
                    setBounds(background.rect, background.angle)
                    drawablePath = background.imagePath
                    index = background.layerIndex
                    view.context.loadDrawable(background.imagePath)?.let {
                        drawable = it
                    }
                })
        )

        // Only direct children are checked, and scroll views with no current sticker add nothing.
        view.children.forEach {
            if (it is ScrollStickerView) {
                it.currentSticker?.let { sticker ->
                    combineStickers.add(Combo(it.layerIndex, sticker))
                }
            }
        }

        if (combineStickers.size > 1) {
            // sortBy is stable, so entries with equal indices keep the order in which they were
            // added.
            combineStickers.sortBy { it.index }
        }

        // Returns a new list each call, so changing it does not change the view's own sticker
        // list.
        return combineStickers.map { it.model }.toMutableList()
    }

    /**
     * Scales out from inf's space into by's space, clamping out's width and height to inf's before
     * scaling; e.g. inf 100x200 and by 300x400 give factors 3 and 2, so out (10, 20, 150, 50)
     * becomes (30, 40, 300, 100).
     */
    fun resizeRect(inf: CGRect, by: CGRect, out: CGRect): CGRect {

        // convert to a scaling factor
        val scaleX = by.width / inf.width

        // A zero inf width or height gives infinite or NaN factors through floating-point division
        // rather than an exception.
        val scaleY = by.height / inf.height

        return CGRect(
            out.x * scaleX,
            out.y * scaleY,
            if (out.width > inf.width) inf.width * scaleX else out.width * scaleX,
            if (out.height > inf.height) inf.height * scaleY else out.height * scaleY
        )
    }

    /**
     * Shows a popup under anchor, centred on it horizontally; each option closes the popup before
     * calling listener with BACKGROUND or STICKER.
     */
    fun showImportDialog(anchor: View, listener: (ImageType) -> Unit) {
        val dialogView =
            LayoutDialogImportBackgroundStickerBinding.inflate(LayoutInflater.from(anchor.context))
        val popupWindow = PopupWindow(anchor.context)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.elevation = 10F
        // Measuring with no limits gives the content's natural width, which the horizontal
        // centring below needs before the popup is shown.
        dialogView.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupWindow.width = dialogView.root.measuredWidth
        popupWindow.contentView = dialogView.root

        dialogView.importBackground.setOnClickListener {
            popupWindow.dismiss()
            listener(ImageType.BACKGROUND)
        }

        dialogView.importImage.setOnClickListener {
            popupWindow.dismiss()
            listener(ImageType.STICKER)
        }

        popupWindow.isTouchable = true
        // Not focusable, so the window beneath keeps key focus while the popup is open.
        popupWindow.isFocusable = false
        popupWindow.isOutsideTouchable = true

        val position = IntArray(2)
        anchor.getLocationOnScreen(position)
        val anchorRect = Rect(
            position[0], position[1],
            position[0] + anchor.width,
            position[1] + anchor.height
        )

        // Screen coordinates, e.g. an anchor at x 100 with width 200 and a 160px-wide popup give
        // popupX = 200 - 80 = 120, and the popup top sits 2px below the anchor's bottom.
        val popupX: Int = anchorRect.centerX() - popupWindow.width / 2

        // show popup window at bottom of anchor
        val popupY = anchorRect.bottom + 2

        // Any exception while showing is caught, so the popup just does not appear.
        try {
            // show popup window at given position
            popupWindow.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                popupX,
                popupY
            )
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Builds a full-window dialog in code: an arrow pointing at anchor, then a card with a title,
     * a close button and a DragLayersAdapter list over stickers; onDismiss runs on every
     * dismissal, including the close button.
     */
    fun showLayersDialog(anchor: View, stickers: MutableList<Sticker>, onDismiss: () -> Unit) {

        val dialog = Dialog(anchor.context)

        val rootView = LinearLayout(anchor.context)
        rootView.weightSum = 1F
        rootView.orientation = LinearLayout.VERTICAL

        val arrowView = ImageView(anchor.context)
        arrowView.setImageDrawable(anchor.context.loadDrawable(R.drawable.ic_drop_up))
        arrowView.imageTintList = ColorStateList.valueOf(
            anchor.context.loadColor(R.color.light_white)
        )
        arrowView.elevation = 10F
        // The top margin is the anchor's height plus its own top margin, which drops the arrow
        // below the anchor's height measured from the dialog's top.
        arrowView.layoutParams = rootView.generateLayoutParams(
            width = 30.toPx(),
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            marginTop = anchor.height + ((anchor.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                ?: 0)
        )
        // Centres the 30dp arrow on the anchor's screen x, e.g. an anchor at x 40 and 100px wide
        // with a 60px arrow gives 40 + 20 = 60.
        arrowView.x = anchor.getScreenLocation().x.toFloat() + (anchor.width - 30.toPx()) / 2

        val dialogView = LinearLayout(anchor.context)
        dialogView.setBackgroundColor(anchor.context.loadColor(R.color.light_white))
        dialogView.orientation = LinearLayout.VERTICAL
        dialogView.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialogView.gravity = Gravity.CENTER_HORIZONTAL

        val titleView = LinearLayout(anchor.context)
        titleView.orientation = LinearLayout.HORIZONTAL
        titleView.weightSum = 1F
        titleView.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val text = TextView(anchor.context)
        text.text = text.resources.getString(R.string.layers)
        text.textSize = 20F
        text.setTypeface(text.typeface, Typeface.BOLD)
        text.setTextColor(anchor.context.loadColor(R.color.black))
        text.gravity = Gravity.CENTER
        text.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            .apply { weight = 1F }
        titleView.addView(text)

        val closeView = ImageView(anchor.context)
        closeView.setImageDrawable(anchor.context.loadDrawable(R.drawable.sticker_ic_close_white_18dp))
        closeView.imageTintList = ColorStateList.valueOf(anchor.context.loadColor(R.color.black))
        closeView.layoutParams =
            dialogView.generateLayoutParams(30.toPx(), 30.toPx(), 12.toPx(), 12.toPx(), 12.toPx(), 12.toPx())

        closeView.setOnClickListener { dialog.dismiss() }

        titleView.addView(closeView)

        dialogView.addView(titleView)

        val recyclerView = RecyclerView(anchor.context)
        recyclerView.layoutParams =
            dialogView.generateLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                20.toPx(),
                20.toPx(),
                16.toPx(),
                16.toPx()
            )
        // The adapter receives the caller's sticker list itself, not a copy.
        recyclerView.adapter = DragLayersAdapter(recyclerView, stickers)
        recyclerView.layoutManager = LinearLayoutManager(anchor.context)
        dialogView.addView(recyclerView)

        val cardView = MaterialCardView(anchor.context)
        cardView.setCardBackgroundColor(Color.parseColor("#f0f0f0"))
        cardView.radius = 12.toPx().toFloat()
        cardView.layoutParams = rootView.generateLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            20.toPx(),
            20.toPx(),
            (-4).toPx(),
            20.toPx()
        )
        cardView.addView(dialogView)

        rootView.addView(arrowView)
        rootView.addView(cardView)

        dialog.setContentView(rootView)

        // Full-size window with a transparent background, so the arrow's screen-based x and the
        // card are laid out over the whole screen.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        dialog.setOnDismissListener {
            onDismiss()
        }
        dialog.show()
    }

    /**
     * Hands the rendered design to the saving screen: covers, custom thumbnails, posts and stories
     * go to CoverSavingActivity, everything else to SavingActivity.
     */
    fun openSavingScreen(activity: EditingActivity, model: SaveTemplateModel, bitmap: Bitmap) {
        // Builds the save callback for this model and activity and runs it at once with the
        // rendered bitmap.
        StartSavingTemplateCallback(model, activity).invoke(bitmap)
    }

    /**
     * Shows the neon dialog and forwards the sticker it produces to completion; like
     * addTextSticker, it needs an AppCompatActivity context.
     */
    fun showNeonDialog(context: Context, completion: (Sticker) -> Unit) {
        val dialogFragment = NeonDialogFragment()
        dialogFragment.listener = { completion(it) }
        if (context is AppCompatActivity) {
            dialogFragment.show(context.supportFragmentManager, dialogFragment.tag)
        }
    }
}
