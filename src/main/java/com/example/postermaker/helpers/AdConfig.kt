package com.example.postermaker.helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Ad unit ids (Google's sample ids) and ad switches.
 */
object AdConfig {

    // Observed by the screens that show a banner; an empty id shows none.
    val BANNER_ID: LiveData<String> = MutableLiveData("ca-app-pub-3940256099942544/6300978111")
    const val NATIVE_ID = "ca-app-pub-3940256099942544/2247696110"
    const val INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712"
    const val REWARD_ID = "ca-app-pub-3940256099942544/5224354917"
    const val APP_OPEN_ID = "ca-app-pub-3940256099942544/9257395921"

    // Whether premium content offers "watch an ad to unlock" besides buying.
    var showUnlockDialog = true
    var rewardAdEnabled = true
}
