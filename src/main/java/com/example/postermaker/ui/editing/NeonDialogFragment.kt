/*
 * Shows a bottom sheet of neon text styles and turns the picked style's bundled template into a
 * text sticker for the listener. A pick in NeonTextWidget calls fetchNeon with the chosen index.
 * fetchNeon reads the matching asset JSON, places the first label via EditingUtils.resizeRect into
 * a 16:9 screen-wide frame, and copies its text, colour, shadow, gradient and border onto a new
 * TextSticker. The sticker goes out only once its typeface is set: at once if the font family is
 * on disk, otherwise after FontDownloader reports success. Each delivery dismisses the sheet
 * before the listener runs.
 */
package com.example.postermaker.ui.editing

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.example.postermaker.R
import com.example.postermaker.data.FontDownloader
import com.example.postermaker.data.FontModel
import com.example.postermaker.extensions.checkAssetExists
import com.example.postermaker.extensions.generateLayoutParams
import com.example.postermaker.extensions.toSystemColor
import com.example.postermaker.helpers.FileManager
import com.example.postermaker.ui.editing.util.EditingUtils
import com.example.postermaker.ui.stickerView.CGRect
import com.example.postermaker.ui.stickerView.TextSticker
import com.example.postermaker.ui.templates.model.TemplateModel
import com.example.postermaker.ui.utils.NewProgressBar
import com.example.postermaker.ui.utils.SizeUtils
import com.example.postermaker.ui.widgets.borderWidget.BorderDataModel
import com.example.postermaker.ui.widgets.neonText.NeonTextWidget
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NeonDialogFragment: BottomSheetDialogFragment() {
    /**
     * Receives the finished sticker; if it is null when a style is picked, the sheet still closes
     * but the sticker is dropped.
     */
    var listener: ((sticker: TextSticker) -> Unit)? = null

    /**
     * Returns silently when the asset, its first label, the matching font family or the template's
     * custom font entry is missing; the sheet then stays open and no sticker is produced.
     */
    private fun fetchNeon(index: Int, context: Context ) {
        // Index 3, for example, opens neonText/text3.json from the app assets.
        val path = "text${index}.json"
        if (!context.checkAssetExists("neonText", path)) return

        context.assets.open("neonText/${path}").bufferedReader().use {
            val template = TemplateModel.fromJson(it.readText())
            // Source frame handed to resizeRect together with the label's own rect.
            val jsonRect = CGRect(template.document.objects.view.rect)
            // 16:9 area spanning the screen width
            val jsonScreenRect = CGRect(0.0, 0.0, SizeUtils.screenWidth.toDouble(), SizeUtils.screenWidth / 1.7777777777777777)
            val label = template.document.objects.view.subviews.label.firstOrNull()
            label?.let {
                // On a 1080 px wide screen the target frame is 1080 by 607.5.
                val newRect = EditingUtils.resizeRect(jsonRect, jsonScreenRect, CGRect(it.rect))
                val sticker = TextSticker(context)
                sticker.setBounds(newRect, it.getAngle().toFloat())
                sticker.setTx(newRect.x.toFloat())
                sticker.setTy(newRect.y.toFloat())
                sticker.setText(it.getText())
                sticker.setColor(it.color.toSystemColor())
                sticker.setTextShadow(it.getShadow())
                sticker.setTextGradient(it.getGradient())
                // Template border widths are scaled by 25, so a width of 0.2 becomes 5.
                sticker.setTextBorder(BorderDataModel(it.getBorderWidth() * 25, it.getBorderColor()))
                sticker.resizeText()
                val allFonts = FontModel.load()
                // The family is matched on the trimmed family name and the font file on the full
                // font name in customFonts; both must match or nothing further happens.
                val fontFamily = allFonts.find { fa -> fa.fontFamily == it.fontDescription.family.trim() }
                val customFontModel = template.document.customFonts.array.find { font -> font.string == it.fontDescription.name }
                if (fontFamily != null && customFontModel != null) {
                    // A missing family is downloaded first, and the remaining setup runs in
                    // onCompletion instead of here.
                    if (!fontFamily.exists) {
                        val showProgress = NewProgressBar(context)
                        // Reads the fragment's resources, so the fragment must still be attached
                        // when a style is picked.
                        showProgress.show(resources.getString(R.string.downloading))
                        FontDownloader().downloadFonts( context, mutableListOf(fontFamily), object : FileManager.StorageFileListener {
                            override fun onProgress(percent: Long) {
                                showProgress.setProgress(percent.toInt())
                            }

                            override fun onCompletion(success: Boolean) {
                                showProgress.dismiss()
                                // On failure only the progress bar closes; the sheet stays open
                                // and no sticker is sent.
                                if (!success) return
                                // The typeface file is the custom font's key inside the family's
                                // folder.
                                val typeFacePath = "${fontFamily.path}/${customFontModel.key}"
                                sticker.setTypeface(typeFacePath, fontFamily)
                                sticker.storeProperties()
                                // Dismissing first means the listener runs after the picker has
                                // closed.
                                dismiss()
                                listener?.invoke(sticker)
                            }

                            override fun onError(title: String, message: String) {}

                        })
                    } else {
                        // Same steps as onCompletion, run right away when the family is already on
                        // disk.
                        val typeFacePath = "${fontFamily.path}/${customFontModel.key}"
                        sticker.setTypeface(typeFacePath, fontFamily)
                        sticker.storeProperties()
                        dismiss()
                        listener?.invoke(sticker)
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // Looked up in the show listener, once the dialog's views exist; clearing the sheet
            // background lets the inflated layout's own background show.
            val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            sheet.setBackgroundResource(android.R.color.transparent)
            val behavior = BottomSheetBehavior.from(sheet)
            // Opens fully expanded instead of at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_neon_picker, container, false)
        val mainContainer = view.findViewById<RelativeLayout>(R.id.container)
        val neonWidget = NeonTextWidget(view.context)
        // The widget fills the container's width and takes its own height.
        neonWidget.layoutParams = mainContainer.generateLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // Values that are not Int are ignored; each Int pick loads and delivers one sticker.
        neonWidget.onValueChangeListener = {
            (it as? Int)?.let{ value ->
                fetchNeon(value, view.context)
            }
        }
        mainContainer.addView(neonWidget)
        return view
    }
}
