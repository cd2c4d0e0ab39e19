package com.example.postermaker.helpers.ads

import android.app.Activity
import android.content.Context
import com.example.postermaker.helpers.AdConfig
import com.example.postermaker.helpers.Constants
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Interstitial and rewarded ads. Each is loaded ahead, when the previous one is used up, so a show
 * without a loaded ad goes on at once and the next show may have one.
 */
class AdsManager {

    companion object {
        val shared = AdsManager()
    }

    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var loadingInterstitial = false
    private var loadingReward = false

    fun isRewardLoaded(): Boolean = rewardedAd != null

    /**
     * Shows an interstitial if one is loaded; onDone runs when it is closed, or at once without one
     * (and for premium users, who see none).
     */
    fun showInterstitial(activity: Activity, onDone: () -> Unit) {
        val ad = interstitialAd
        if (ad == null || Constants.isPremiumUser) {
            if (!Constants.isPremiumUser) loadInterstitial(activity.applicationContext)
            onDone()
            return
        }
        interstitialAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadInterstitial(activity.applicationContext)
                onDone()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                loadInterstitial(activity.applicationContext)
                onDone()
            }
        })
        ad.show(activity)
    }

    /**
     * Shows a rewarded ad, loading one first if needed; result is true only when the user earned
     * the reward, false when reward ads are off or no ad could be loaded or shown.
     */
    fun showUnlockAd(enabled: Boolean, activity: Activity, result: (Boolean) -> Unit) {
        if (!enabled) {
            result(false)
            return
        }
        val ad = rewardedAd
        if (ad == null) {
            loadReward(activity.applicationContext) { loaded ->
                if (loaded) showUnlockAd(true, activity, result) else result(false)
            }
            return
        }
        rewardedAd = null
        var earned = false
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadReward(activity.applicationContext) {}
                result(earned)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                loadReward(activity.applicationContext) {}
                result(false)
            }
        })
        ad.show(activity) { earned = true }
    }

    private fun loadInterstitial(context: Context) {
        if (loadingInterstitial) return
        loadingInterstitial = true
        InterstitialAd.load(context, AdConfig.INTERSTITIAL_ID, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    loadingInterstitial = false
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loadingInterstitial = false
                }
            })
    }

    private fun loadReward(context: Context, loaded: (Boolean) -> Unit) {
        if (loadingReward) return loaded(false)
        loadingReward = true
        RewardedAd.load(context, AdConfig.REWARD_ID, AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    loadingReward = false
                    rewardedAd = ad
                    loaded(true)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loadingReward = false
                    loaded(false)
                }
            })
    }
}
