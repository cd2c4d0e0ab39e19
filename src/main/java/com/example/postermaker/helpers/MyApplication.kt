package com.example.postermaker.helpers

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The application singleton, and the app-open ad shown on the way out of the splash screen.
 */
class MyApplication : Application() {

    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    private var isShowingAd = false

    override fun onCreate() {
        super.onCreate()
        app = this
        loadAd(this)
    }

    /**
     * Shows the app-open ad if one is loaded and calls the listener once it is closed; without
     * one (or for premium users) the listener is called at once and the next ad is loaded.
     */
    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        if (isShowingAd) return
        val ad = appOpenAd
        if (ad == null || Constants.isPremiumUser) {
            onShowAdCompleteListener.onShowAdComplete()
            if (!Constants.isPremiumUser) loadAd(activity.applicationContext)
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = done()

            override fun onAdFailedToShowFullScreenContent(error: AdError) = done()

            private fun done() {
                appOpenAd = null
                isShowingAd = false
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity.applicationContext)
            }
        })
        isShowingAd = true
        ad.show(activity)
    }

    private fun loadAd(context: Context) {
        if (isLoadingAd || appOpenAd != null) return
        isLoadingAd = true
        AppOpenAd.load(context, AdConfig.APP_OPEN_ID, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoadingAd = false
                }
            })
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    companion object {
        private var app: MyApplication? = null

        val instance: MyApplication
            @JvmName("instance") get() = app ?: throw IllegalStateException("MyApplication is not created yet")

        fun getInstance(): MyApplication = instance
    }
}
