/*
 * Shows a fixed-width progress dialog with an indeterminate circular indicator, an initial message
 * that is visible from the start, and a cancel button. The host pushes percentage text through
 * setProgressWithProgressTextOnly and learns of cancel or dismissal through dismissListener, which
 * both the button and onDismiss invoke.
 */
package com.example.postermaker.ui.utils

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.example.postermaker.R
import com.example.postermaker.extensions.from
import com.google.android.material.progressindicator.CircularProgressIndicator

class DownloadBgModelProgressDialog : DialogFragment() {
    /**
     * Set by the host before showing; when null, cancel and dismissal simply close the dialog.
     */
    var dismissListener : (() -> Unit)? = null

    private lateinit var textView: androidx.appcompat.widget.AppCompatTextView
    private lateinit var progressBar: CircularProgressIndicator
    private lateinit var initialMessageText: androidx.appcompat.widget.AppCompatTextView



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_download_template_dialog, container, false)
        progressBar = view.findViewById(R.id.progress)
        progressBar.isIndeterminate = true
        textView = view.findViewById(R.id.text)
        initialMessageText = view.findViewById(R.id.text2)
        initialMessageText.isVisible = true

        val cancelBtnDownloadDialog = view.findViewById<Button>(R.id.cancelBtnDownloadDialog)
        cancelBtnDownloadDialog.isVisible = true

        // The listener runs here and again from onDismiss, which dismiss() triggers, so it must
        // tolerate two calls per tap.
        cancelBtnDownloadDialog.setOnClickListener {
            dismissListener?.invoke()
            dismiss()
        }
        return view
    }
    override fun onStart() {
        super.onStart()
        dialog?.apply {

            window?.apply {
                // Sizing happens in onStart because the dialog window exists only after the dialog
                // is created; width comes from the _200sdp dimension and height wraps the content.
                setLayout(
                    resources.getDimensionPixelSize(R.dimen._200sdp),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Replaces the window background with a GradientDrawable built from a transparent
                // color, so the window adds no opaque background of its own.
                setBackgroundDrawable(GradientDrawable().from(Color.TRANSPARENT))
            }

        }


    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }
    fun setProgressWithProgressTextOnly(progress: Int) {

        // Before onCreateView runs, the lateinit views are unset and reading them throws; the
        // catch turns such early calls into no-ops. For example, progress 45 shows the text 45%.
        try {
            textView.text = "$progress%"
            progressBar.setProgressCompat(progress, true)
        } catch (_: Exception) {
        }
    }
    fun showInitialDownloadMessage() {
        try {
            initialMessageText.isVisible = true
        } catch (_: Exception) {
        }
    }


}
