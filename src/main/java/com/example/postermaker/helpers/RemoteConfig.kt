/*
 * Copies Firebase Remote Config values into Constants fields. fetchConfig sets a minimum fetch
 * interval and XML defaults. With a network it fetches, activates and copies the values once the
 * task completes. Offline it copies at once from the last activated values or the defaults. Every
 * parameter key is read from a string resource, so a Context is needed for each lookup.
 */
package com.example.postermaker.helpers

import android.content.Context
import com.example.postermaker.R
import com.example.postermaker.extensions.isNetworkAvailable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfig {

    companion object {
        /**
         * The class has no fields, so this shared instance behaves the same as any new one.
         */
        val shared = RemoteConfig()
    }

    fun fetchConfig(context: Context){
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // 1800 seconds is 30 minutes. Fetches inside that window are served from the cached config
        // instead of the server.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1800)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // These defaults supply values for keys missing on the server and for reads made before
        // any successful fetch.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        if (isNetworkAvailable(context)) {
            // The Constants fields change asynchronously, so code that reads them right after
            // fetchConfig returns still sees the earlier values. addOnCompleteListener runs on
            // failure too, and then the getters fall back to previously activated values or
            // defaults.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    Constants.premiumScreenABTesting = remoteConfig.getBoolean(context.resources.getString(R.string.premiumScreenABTesting))
                    Constants.subscriptionEnabled = remoteConfig.getBoolean(context.resources.getString(R.string.isSubscriptionEnabled))
                    Constants.crossBtnEnabledOnPaywall = remoteConfig.getBoolean(context.resources.getString(R.string.isCrossBtnEnabledOnPaywall))
                    Constants.continueEnabledOnPaywall = remoteConfig.getBoolean(context.resources.getString(R.string.isContinueEnabledOnPaywall))
                    // If a key has neither a remote value nor a default, getLong yields 0,
                    // getBoolean false and getString an empty string.
                    Constants.interstitialAdFrequencyOnTemplateOpen = remoteConfig.getLong(context.resources.getString(R.string.interstitialAdFrequencyOnTemplateOpen))
                    Constants.interstitialAdFrequencyOnTemplateSave = remoteConfig.getLong(context.resources.getString(R.string.interstitialAdFrequencyOnTemplateSave))
                    Constants.paywallfrequencyOnAppLaunch = remoteConfig.getLong(context.resources.getString(R.string.paywallfrequencyOnAppLaunch))
                    Constants.paywallfrequencyPremiumContry = remoteConfig.getLong(context.resources.getString(R.string.paywallfrequencyPremiumCountries))
                    Constants.premiumScreenVariation = remoteConfig.getString(context.resources.getString(R.string.premiumScreenVariation))
                    Constants.backBtnAvailableOnPremiumScreen = remoteConfig.getBoolean(context.resources.getString(R.string.backBtnAvailableOnPremiumScreen))
                }

        }
        else {
            // This offline branch repeats the listener's ten assignments synchronously. A new
            // parameter has to be added in both places or it will only be set on one path.
            Constants.premiumScreenABTesting = remoteConfig.getBoolean(context.resources.getString(R.string.premiumScreenABTesting))
            Constants.subscriptionEnabled = remoteConfig.getBoolean(context.resources.getString(R.string.isSubscriptionEnabled))
            Constants.crossBtnEnabledOnPaywall = remoteConfig.getBoolean(context.resources.getString(R.string.isCrossBtnEnabledOnPaywall))
            Constants.continueEnabledOnPaywall = remoteConfig.getBoolean(context.resources.getString(R.string.isContinueEnabledOnPaywall))
            Constants.interstitialAdFrequencyOnTemplateOpen = remoteConfig.getLong(context.resources.getString(R.string.interstitialAdFrequencyOnTemplateOpen))
            Constants.interstitialAdFrequencyOnTemplateSave = remoteConfig.getLong(context.resources.getString(R.string.interstitialAdFrequencyOnTemplateSave))
            Constants.paywallfrequencyOnAppLaunch = remoteConfig.getLong(context.resources.getString(R.string.paywallfrequencyOnAppLaunch))
            Constants.paywallfrequencyPremiumContry = remoteConfig.getLong(context.resources.getString(R.string.paywallfrequencyPremiumCountries))
            Constants.premiumScreenVariation = remoteConfig.getString(context.resources.getString(R.string.premiumScreenVariation))
            Constants.backBtnAvailableOnPremiumScreen = remoteConfig.getBoolean(context.resources.getString(R.string.backBtnAvailableOnPremiumScreen))
        }
    }
}
