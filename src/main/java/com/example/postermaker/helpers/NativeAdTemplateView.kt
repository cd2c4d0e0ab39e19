package com.example.postermaker.helpers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Shows a native ad's headline and body; hidden until an ad is given.
 */
class NativeAdTemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        visibility = GONE
    }

    fun setNativeAd(ad: NativeAd) {
        removeAllViews()
        addView(TextView(context).apply {
            text = listOfNotNull(ad.headline, ad.body).joinToString("\n")
        })
        visibility = VISIBLE
    }
}
