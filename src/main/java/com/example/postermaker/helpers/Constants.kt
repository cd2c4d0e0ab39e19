package com.example.postermaker.helpers

import com.example.postermaker.ui.saving.model.SaveTemplateModel
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.TemplateViewModel

object Constants {

    // Screens MainContainerActivity hosts, passed under WHICH_SCREEN_TO_SHOW.
    const val WHICH_SCREEN_TO_SHOW = "WHICH_SCREEN_TO_SHOW"
    const val MAIN_SCREEN = "MAIN_SCREEN"
    const val CUSTOM_SCREEN = "CUSTOM_SCREEN"
    const val DRAFTS_SCREEN = "DRAFTS_SCREEN"
    const val FAVOURITE_SCREEN = "FAVOURITE_SCREEN"
    const val COVER_MAKER = "COVER_MAKER"
    const val YOUTUBE_POSTS = "YOUTUBE_POSTS"
    const val YOUTUBE_STORIES = "YOUTUBE_STORIES"

    // Play products.
    const val ONETIME_ID = "poster_maker_lifetime"
    const val ONETIME_PREMIUM_ID = "poster_maker_lifetime_premium"
    const val WEEKLY_SUB_ID = "poster_maker_weekly"
    const val MONTHLY_SUB_ID = "poster_maker_monthly"
    const val YEARLY_SUB_ID = "poster_maker_yearly"

    /**
     * The user's premium state, read and written as premiumUser, as isPremiumUser and through
     * isPremiumUser(); all three are this one value.
     */
    var premiumUser = false

    var isPremiumUser: Boolean
        @JvmName("getIsPremiumUser") get() = premiumUser
        @JvmName("setIsPremiumUser") set(value) {
            premiumUser = value
        }

    fun isPremiumUser(): Boolean = premiumUser

    // Remote config values (RemoteConfig.fetchConfig); the defaults are remote_config_defaults.
    var premiumScreenABTesting = false
    var subscriptionEnabled = true
    var crossBtnEnabledOnPaywall = true
    var continueEnabledOnPaywall = true
    var interstitialAdFrequencyOnTemplateOpen = 2L
    var interstitialAdFrequencyOnTemplateSave = 2L
    var paywallfrequencyOnAppLaunch = 3L
    var paywallfrequencyPremiumContry = 2L
    var premiumScreenVariation = "A"
    var backBtnAvailableOnPremiumScreen = true

    /**
     * State of the background-eraser model download: "started", "done" or "error".
     */
    var bgModelDownloadState = ""

    // Intent extra that names the eraser tool whose guide video to show.
    const val bgVideoGuideOption = "bgVideoGuideOption"

    // Hand-offs between screens.
    var templateModel: TemplateViewModel? = null
    var saveTemplateModel: SaveTemplateModel? = null
    val unlockedPremiumTemplate: MutableList<CategoryTemplatedModel> = mutableListOf()
}
