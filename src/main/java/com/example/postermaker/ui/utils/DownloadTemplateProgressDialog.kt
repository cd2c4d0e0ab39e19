/*
 * Shows a fixed-width circular progress dialog whose text and indicator the host updates by
 * percentage, either with a localized downloading prefix or as a bare percentage. It wires no
 * button and has no dismiss callback, and any update made before the view exists is swallowed.
 */
package com.example.postermaker.ui.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.example.postermaker.R
import com.example.postermaker.extensions.from
import com.google.android.material.progressindicator.CircularProgressIndicator

class DownloadTemplateProgressDialog : DialogFragment() {

    private lateinit var textView: androidx.appcompat.widget.AppCompatTextView
    private lateinit var progressBar: CircularProgressIndicator
    private lateinit var initialMessageText: androidx.appcompat.widget.AppCompatTextView



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_download_template_dialog, container, false)
        progressBar = view.findViewById(R.id.progress)
        textView = view.findViewById(R.id.text)
        initialMessageText = view.findViewById(R.id.text2)
        return view
    }
    override fun onStart() {
        super.onStart()
        dialog?.apply {

            window?.apply {
                // Set in onStart, once the dialog window exists: width comes from the _150sdp
                // dimension and height wraps the content, over a transparent background.
                setLayout(
                    resources.getDimensionPixelSize(R.dimen._150sdp),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawable(GradientDrawable().from(Color.TRANSPARENT))
            }
        }


    }

    fun setProgress(progress: Int) {
        try {
            // For example, progress 40 yields the downloading string followed by ...40%; the catch
            // covers calls made before onCreateView assigns the lateinit views.
            textView.text = "${resources.getString(R.string.downloading)}...$progress%"
            progressBar.setProgressCompat(progress, true)
        } catch (_: Exception) {
        }
    }
    fun setProgressWithProgressTextOnly(progress: Int) {
        try {
            textView.text = "$progress%"
            progressBar.setProgressCompat(progress, true)
        } catch (_: Exception) {
        }
    }
    fun showInitialDownloadMessage() {
        try {
            // Reveals the secondary message text, which otherwise keeps the visibility set in the
            // layout.
            initialMessageText.isVisible = true
        } catch (_: Exception) {
        }
    }


}
