/*
 * Shows a bottom-sheet dialog for editing one text value. The caller sets previousValue before
 * showing it and gets the result through the newText callback. When the dialog is shown, the sheet
 * gets a transparent background, a height of 80% of the screen, and opens fully expanded. The view
 * fills in the old text with the cursor at its end and asks for the soft keyboard. Tapping done
 * reports the text only when it is non-empty.
 */
package com.example.postermaker.ui.editing

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.example.postermaker.R
import com.example.postermaker.ui.utils.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChangeTextDialogFragment:  BottomSheetDialogFragment() {

    /**
     * Called with the edited text only when that text is non-empty; while null, the result is
     * dropped.
     */
    var newText: ((String) -> Unit)? = null
    var previousValue: String = ""

    private fun getBottomSheetDialogDefaultHeight(): Int {
        // Uses integer math, so a 2000 px screen gives 2000*80/100 = 1600 px.
        return SizeUtils.screenHeight * 80 / 100
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)

            // Resizing waits until the dialog is shown, when the bottom sheet view can be found by
            // its id.
            dialog.setOnShowListener {
                val bottomSheet =
                    dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                bottomSheet.setBackgroundResource(android.R.color.transparent)

                val behaviour = BottomSheetBehavior.from(bottomSheet)
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = getBottomSheetDialogDefaultHeight()
                bottomSheet.layoutParams = layoutParams

                behaviour.state = BottomSheetBehavior.STATE_EXPANDED



            }


        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.layout_change_text_dialog, container, false)
        val editText = view.findViewById<EditText>(R.id.textEdit)
        editText.setText(previousValue)
        if(previousValue.isNotEmpty()){
            editText.setSelection(previousValue.length)
        }
        val doneBtn = view.findViewById<CardView>(R.id.doneBtn)
        val cancelBtn = view.findViewById<CardView>(R.id.cancelBtn)
        editText.requestFocus()
        // A failure to show the keyboard is ignored, so the dialog still opens.
        try {
            val imm = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        }
        catch (e : Exception) {}
        doneBtn.setOnClickListener {
            if(editText.text.toString().isNotEmpty()){
                newText?.invoke(editText.text.toString())
            }
            dialog?.dismiss()
        }

        cancelBtn.setOnClickListener {
            dialog?.dismiss()
        }
        return view
    }
}
