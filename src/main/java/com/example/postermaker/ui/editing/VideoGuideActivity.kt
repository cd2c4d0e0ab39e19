/*
 * Plays the tutorial video for one editing tool inside a WebView. onCreate inflates the binding,
 * reads the guide option from the launching intent and then calls initViews. That order matters,
 * because initViews uses both the binding and the option. initViews maps the option to a heading
 * and a video URL, loads the URL and shows a progress indicator while the page loads.
 */
package com.example.postermaker.ui.editing

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.postermaker.R
import com.example.postermaker.databinding.ActivityVideoGuideBinding
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.Constants

class VideoGuideActivity : BaseActivity() {

    lateinit var binding: ActivityVideoGuideBinding
    var videoGuideOption: String? = ""

    private fun initViews() {
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }

        // Matching is exact and case-sensitive. A null or unrecognised option falls to else, which
        // sets no heading text and returns an empty string.
        val url = when (videoGuideOption) {
            "Eraser" -> {
                binding.headingTitle.text = resources.getString(R.string.eraser_tool_guide)
                "https://videos.example/ThumbnailMaker/Videos/eraser.mp4"
            }

            "ExtractErase" -> {
                binding.headingTitle.text = resources.getString(R.string.extract_guide)
                "https://videos.example/ThumbnailMaker/Videos/extract.mp4"
            }

            "AutoErase" -> {
                binding.headingTitle.text = resources.getString(R.string.auto_erase_guide)
                "https://videos.example/ThumbnailMaker/Videos/auto_eraser.mp4"
            }

            "Restore" -> {
                binding.headingTitle.text = resources.getString(R.string.restore_guide)
                "https://videos.example/ThumbnailMaker/Videos/restore.mp4"
            }

            else -> ""
        }

        binding.web.apply {
            // JavaScript is enabled for every page this WebView loads, including any page it is
            // redirected to.
            settings.javaScriptEnabled = true
            // The indicator appears on each page start and disappears on each finish, so redirects
            // can toggle it several times.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.indicator.visibility = View.GONE
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.indicator.visibility = View.VISIBLE
                }
            }
            loadUrl(url)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoGuideBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // getStringExtra returns null when the extra is missing, which replaces the empty default.
        videoGuideOption = intent.getStringExtra(Constants.bgVideoGuideOption)
        initViews()
    }

}
