/*
 * Wraps a Dialog that shows a loading message and a circular indicator. show builds the dialog and
 * keeps its text and progress views, setProgress rewrites both, and dismiss closes it. The views
 * exist only after show has run.
 */
package com.example.postermaker.ui.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.widget.AppCompatTextView
import com.example.postermaker.R
import com.google.android.material.progressindicator.CircularProgressIndicator

class NewProgressBar(val context: Context) {
    private var dialog: Dialog? = null
    private lateinit var textView: AppCompatTextView
    private lateinit var progressBar: CircularProgressIndicator

    /**
     * If show never ran, dialog is null and the forced access throws; the catch prints the trace
     * instead of crashing.
     */
    fun dismiss() {
        try {
            dialog!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setProgress(progress: Int) {
        try {
            // For progress 42 the text becomes the downloading string followed by ...42%; before
            // show, the uninitialized views throw and the empty catch drops the update.
            textView.text = "${textView.context.resources.getString(R.string.downloading)}...${progress}%"
            // Leaving indeterminate mode makes the indicator show the given value, animated.
            progressBar.isIndeterminate = false
            progressBar.setProgressCompat(progress, true)
        } catch (e: Exception) {
        }
    }

    fun show(
        message: String = context.resources.getString(R.string.loading_with_dots),
        isCancelable: Boolean = false,
        listener: DialogInterface.OnDismissListener? = null
    ) {
        try {
            // Each call builds a fresh Dialog and replaces the field, so dismiss only reaches the
            // latest one.
            dialog = Dialog(context)
            dialog!!.apply {
                requestWindowFeature(1)
                window!!.setBackgroundDrawable(ColorDrawable(0))
                setCancelable(isCancelable)
                setContentView(R.layout.layoutprogress)
                textView = findViewById(R.id.text)
                textView.text = message
                progressBar = findViewById(R.id.progress)
            }
            dialog!!.show()
            if (listener != null) {
                dialog!!.setOnDismissListener(listener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
