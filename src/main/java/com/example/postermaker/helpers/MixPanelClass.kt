/*
 * Sends the app's usage analytics to Mixpanel and mirrors each tracked event to Firebase
 * Analytics. Callers use the single shared instance and call one public method per user action.
 * Nearly every method first writes the current premium flag as a Mixpanel super property and as a
 * people-profile property. It then raises profile counters or sets profile dates, builds a
 * JSONObject of event properties and passes it to logEvent. logEvent tracks the event in Mixpanel
 * and converts the same JSON into a Bundle for Firebase; event and property names come from the
 * text values of the nested enums.
 */
package com.example.postermaker.helpers

import android.os.Bundle
import com.example.postermaker.extensions.getDebugVariant
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import java.util.Date

class MixPanelClass {

    /**
     * Holds the one instance used by callers. It is built on first access of the companion, and
     * construction reads MyApplication.getInstance(), so the application instance must already
     * exist by then.
     */
    companion object {
        val shared = MixPanelClass()
    }

    /**
     * Mixpanel client for this instance, created once at construction. The project token is chosen
     * by getDebugVariant(), so debug and release builds report to different Mixpanel projects.
     */
    private val mp = MixpanelAPI.getInstance(
        MyApplication.getInstance().applicationContext,
        if (getDebugVariant()) "YOUR_MIXPANEL_DEBUG_TOKEN"
        else "YOUR_MIXPANEL_TOKEN"
    )

    /**
     * Read only for stored first-occurrence date strings (first draft saved, first draft opened,
     * first template open, first thumbnail saved). Those strings are sent unchanged as profile
     * properties on each related call.
     */
    private var localStorage = LocalStorage(MyApplication.getInstance().applicationContext)

    /**
     * Enumerates property scopes. The second entry is spelled super_ because super is a reserved
     * keyword in Kotlin.
     */
    enum class PropertyType {
        profile,
        super_,
        people,
        event,
        both,
    }

    /**
     * Copies the top-level entries of a JSONObject into a Bundle for Firebase. Each entry goes in
     * under its own key and uses the put method that matches its runtime type.
     */
    private fun getBundleFromJson(props: JSONObject): Bundle {

        val bundle = Bundle()

        // props[key] resolves to JSONObject.get. The key comes from keys(), so it is present in
        // the object.
        for (key in props.keys()) {

            // Entries are tested in the order String, Boolean, Int, Long, Double, and each match
            // stops at its own continue. A value that fits none of these, such as a nested
            // JSONObject, a JSONArray or a Float, is left out of the Bundle. For example
            // {"IsDraft": true, "TemplateIndex": 3} becomes putBoolean("IsDraft", true) and
            // putInt("TemplateIndex", 3).
            if (props[key] is String) {
                bundle.putString(key, props.getString(key))
                continue
            }

            if (props[key] is Boolean) {
                bundle.putBoolean(key, props.getBoolean(key))
                continue
            }

            // JSONObject.put(String, Int) stores a boxed Int, so an index put by the callers below
            // is matched here and not by the Long branch.
            if (props[key] is Int) {
                bundle.putInt(key, props.getInt(key))
                continue
            }

            if (props[key] is Long) {
                bundle.putLong(key, props.getLong(key))
                continue
            }

            if (props[key] is Double) {
                bundle.putDouble(key, props.getDouble(key))
                continue
            }

        }       // end of Json Keys

        return bundle

    }

    /**
     * Event names; text is the string sent to both Mixpanel and Firebase, not the enum constant's
     * name. Several texts differ from their constants in case or wording, for example
     * customThumbnailSaved is sent as "CustomThumbnailSaved". Any report that groups by event name
     * sees text.
     */
    enum class ThumbnailMakerAnalyticsEvent(val text: String) {
        signUp("signUp"),
        upgradePlan("upgradePlan"),
        downgradePlan("downgradePlan"),
        watermarkTapped("watermarkTapped"),
        PNGSavedTapped("PNGSavedTapped"),
        stickerTapped("stickerTapped"),
        backgroundTapped("backgroundTapped"),
        premiumScreenVisitedOnAppLaunch("premiumScreenVisitedOnAppLaunch Launch"),
        premiumScreenVisited("premiumScreenVisited"),
        templateOpen("templateOpen"),
        searchPerformed("searchPerformed"),
        popularCategoryTapped("popularCategoryTapped"),
        homeButtonTapped("homeButtonTapped"),
        thumbnailSaved("thumbnailSaved"),
        erasedBackgroundSaved("erasedBackgroundSaved"),
        coverSaved("coverSaved"),
        customThumbnailSaved("CustomThumbnailSaved"),
        youtubePostSaved("YouTubePostSaved"),
        youtubeStoriesSaved("YouTubeStoriesSaved"),
        eraseBackgroundTappedFromHomeScreen("eraseBackgroundTappedFromHomeScreen"),
        eraseBackgroundTappedFromEditingScreen("eraseBackgroundTappedFromEditingScreen"),
        draftSaved("draftSaved"),
        fontTapped("fontTapped"),
        onboardingViewed("onboardingViewed"),
        fontDownloadStartTime("fontDownloadStartTime"),
        fontDownloadEndTime("fontDownloadEndTime"),
        viewAdTapped("viewAdTapped"),
        premiumTappedOnAdDialog("premiumTappedOnAdDialog"),
    }

    /**
     * Keys for super properties, people-profile properties and event properties. As with the
     * events, the text value is what reaches the analytics services. A change to any text starts a
     * new property there rather than renaming the old one.
     */
    enum class AnalyticsProperty(val text: String) {
        popularCategoryTapped("PopularCategoryTapped"),
        homeButtonTapped("HomeButtonTapped"),
        planType("PlanType"),
        distinctId("distinct_id"),
        iosDevices("ios_devices"),
        androidDevices("android_devices"),
        created("Created"),
        lastPlan("LastPlan"),
        isDraft("IsDraft"),
        fromTags("FromTag"),
        fromHomeScreen("FromHomeScreen"),
        stickerIndex("StickerIndex"),
        stickerCategory("StickerCategory"),
        backgroundIndex("BackgroundIndex"),
        backgroundCategory("BackgroundCategory"),
        fontIndex("FontIndex"),
        fontName("FontName"),
        screenVariation("ScreenVaritation"),
        templateCategory("TemplateCategory"),
        searchQuery("SearchQuery"),
        templateIndex("TemplateIndex"),
        firstTemplateOpen("FirstTemplateOpen"),
        lastTemplateOpen("LastTemplateOpen"),
        lifeTimeTemplateOpen("Lifetimetemplateopened"),
        totalSearchesPerformed("TotalSearchesPerformed"),
        saveFormat("SaveFormat"),
        totalThumbnailSaved("TotalThumbnailSaved"),
        totalErasedBackgroundsSaved("TotalErasedBackgroundsSaved"),
        totalCoversSaved("TotalCoversSaved"),
        totalCustomThumbnailSaved("TotalCustomThumbnailSaved"),
        totalYoutubePostSaved("TotalYouTubePostSaved"),
        totalYoutubeStoriesSaved("TotalYouTubeStoriesSaved"),
        totalEraseBackgroundOpenedFromHomeScreen("TotalEraseBackgroundOpenedFromHomeScreen"),
        totalEraseBackgroundOpenedFromEditingScreen("TotalEraseBackgroundOpenedFromEditingScreen"),
        firstThumbnailSaved("FirstThumbnailSaved"),
        lastThumbnailSaved("LastThumbnailSaved"),
        totalDraftSaved("TotalDraftSaved"),
        firstDraftSaved("FirstDraftSaved"),
        firstDraftOpened("FirstDraftOpened"),
        lastDraftSaved("LastDraftSaved"),
        draftsCategory("DraftsCategory"),
        totalDraftsOpened("TotalDraftsOpened"),
        fontsDownloadingTries("FontsDownloadingTries"),
        fontDownloadEndTime("FontDownloadEndTime"),
        fontDownloadStartTime("FontDownloadStartTime"),
        firstSeenViaRevenueCat("firstSeenRevenueCat"),
        firstPurchaseDate("firstPurchaseDate"),
        totalPurchases("totalPurchases"),
        currentActiveProductIdentifier("currentActiveProductIdentifier"),
        willReniew("willReniew"),
        currentPeriod("currentPeriod"),
        latestPurchaseDate("latestPurchaseDate"),
        expirationDate("expirationDate"),
        purchasedStore("purchasedStore"),
        isSandboxUser("isSandboxUser"),
        unsubscribeDetected("unSubscribeDetected"),
        billingIssueDetected("billingIssueDetected"),
        subscriptionStatus("subscriptionStatus"),
        totalAdServed("TotalAdServed"),
        adServed("AdServed"),
        totalAdViewed("TotalAdViewed"),
        totalPremiumTapped("TotalPremiumTapped"),
        adViewedFrom("AdViewedFrom"),
        premiumTappedFrom("PremiumTappedFrom"),
    }

    /**
     * Value of the SaveFormat event property in thumbnailSaved.
     */
    enum class ThumbnailSavedType(val text: String) {
        LowQuality("lowQuality"),
        HighQuality("highQuality"),
    }

    /**
     * Every public tracking method sends its event through here. Mixpanel is tracked first, then
     * Firebase gets the same name with the properties turned into a Bundle by getBundleFromJson.
     */
    private fun logEvent(
        type: ThumbnailMakerAnalyticsEvent,
        props: JSONObject,
    ) {
        mp.track(type.text, props)

        // Any exception from Firebase is caught and dropped here. The Mixpanel track call above
        // has already been made by that point.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getInstance().applicationContext)
            firebaseAnalytics.logEvent(type.text, getBundleFromJson(props))
        } catch (e: Exception) { }

    }

    /**
     * Registers PlanType as a Mixpanel super property, so later events from this client carry the
     * current premium flag. The tracking methods call it before logEvent, so the event they send
     * reflects the flag at that moment.
     */
    private fun registerSuperProperty() {
        val props = JSONObject()
        props.put(AnalyticsProperty.planType.text, Constants.isPremiumUser())
        mp.registerSuperProperties(props)
    }

    /**
     * Writes the same premium flag onto the Mixpanel people profile, so the profile and the super
     * property agree after each tracking call.
     */
    private fun setPlanType() {
        mp.people.set(AnalyticsProperty.planType.text, Constants.isPremiumUser())
    }

    fun backgroundEraserTappedFromEditingScreen() {
        registerSuperProperty()
        setPlanType()
        // Profile counters go up by 1.0 per call. Mixpanel people increment takes a numeric
        // amount, so two calls raise TotalEraseBackgroundOpenedFromEditingScreen by 2.
        mp.people.increment(AnalyticsProperty.totalEraseBackgroundOpenedFromEditingScreen.text, 1.0)
        logEvent(ThumbnailMakerAnalyticsEvent.eraseBackgroundTappedFromEditingScreen, JSONObject())
    }

    fun backgroundEraserTappedFromHomeScreen() {
        registerSuperProperty()
        setPlanType()
        mp.people.increment(AnalyticsProperty.totalEraseBackgroundOpenedFromHomeScreen.text, 1.0)
        logEvent(ThumbnailMakerAnalyticsEvent.eraseBackgroundTappedFromHomeScreen, JSONObject())
    }

    fun coverSaved() {
        registerSuperProperty()
        setPlanType()
        mp.people.increment(AnalyticsProperty.totalCoversSaved.text, 1.0)
        logEvent(ThumbnailMakerAnalyticsEvent.coverSaved, JSONObject())
    }

    fun customThumbSaved() {
        registerSuperProperty()
        setPlanType()
        mp.people.increment(AnalyticsProperty.totalCustomThumbnailSaved.text, 1.0)
        logEvent(ThumbnailMakerAnalyticsEvent.customThumbnailSaved, JSONObject())
    }

    /**
     * Tracks a saved draft. It raises TotalDraftSaved and overwrites two profile dates:
     * FirstDraftSaved with the stored first date, and LastDraftSaved with now. The draftSaved
     * event then carries the category under DraftsCategory.
     */
    fun draftSaved(category: String) {

        registerSuperProperty()

        mp.people.increment(AnalyticsProperty.totalDraftSaved.text, 1.0)
        setPlanType()

        // user properties
        val props = JSONObject()
        // The stored first-save date is sent again on every call. The profile value therefore
        // stays whatever LocalStorage returns, not the date of the first call seen here.
        props.put(AnalyticsProperty.firstDraftSaved.text, localStorage.firstDraftSavedDateString)
        props.put(AnalyticsProperty.lastDraftSaved.text, Date().formatDate())
        mp.people.set(props)

        val evtProps = JSONObject()
        val draftSaved = ThumbnailMakerAnalyticsEvent.draftSaved
        evtProps.put(AnalyticsProperty.draftsCategory.text, category)
        logEvent(draftSaved, evtProps)

    }

    fun erasedBackgroundSaved() {
        registerSuperProperty()
        setPlanType()
        mp.people.increment(AnalyticsProperty.totalErasedBackgroundsSaved.text, 1.0)
        logEvent(ThumbnailMakerAnalyticsEvent.erasedBackgroundSaved, JSONObject())
    }

    /**
     * Raises the same FontsDownloadingTries counter that fontsDownloadingStarted raises. It then
     * logs the fontDownloadEndTime event with the current time under FontDownloadEndTime.
     */
    fun fontsDownloadingFinished() {
        registerSuperProperty()
        setPlanType()
        mp.people.increment(AnalyticsProperty.fontsDownloadingTries.text, 1.0)

        val fontDownloadEndTime = ThumbnailMakerAnalyticsEvent.fontDownloadEndTime

        val props = JSONObject()
        props.put(AnalyticsProperty.fontDownloadEndTime.text, Date().formatDate())

        logEvent(fontDownloadEndTime, props)
    }

    fun fontsDownloadingStarted() {
        registerSuperProperty()
        setPlanType()

        mp.people.increment(AnalyticsProperty.fontsDownloadingTries.text, 1.0)

        val fontDownloadStartTime = ThumbnailMakerAnalyticsEvent.fontDownloadStartTime

        val props = JSONObject()
        props.put(AnalyticsProperty.fontDownloadStartTime.text, Date().formatDate())

        logEvent(fontDownloadStartTime, props)
    }

    /**
     * Logs the PNGSavedTapped event. IsDraft defaults to false when the caller does not pass it.
     */
    fun highQualitySaveTapped(isDraft: Boolean = false) {
        registerSuperProperty()
        setPlanType()

        val evt = ThumbnailMakerAnalyticsEvent.PNGSavedTapped

        val props = JSONObject()
        props.put(AnalyticsProperty.isDraft.text, isDraft)

        logEvent(evt, props)
    }

    /**
     * Maps a screen constant to a fixed label for the HomeButtonTapped property. For example,
     * Constants.YOUTUBE_POSTS is sent as "InstaPosts".
     */
    fun homeButtonTapped(whichBtn: String) {
        registerSuperProperty()
        setPlanType()

        val props = JSONObject()
        if (whichBtn == Constants.MAIN_SCREEN) {
            props.put(AnalyticsProperty.homeButtonTapped.text, "Readymade YT Thumbnails")
        } else if(whichBtn == Constants.FAVOURITE_SCREEN) {
            props.put(AnalyticsProperty.homeButtonTapped.text, "Favourites Screen")
        } else if(whichBtn == Constants.DRAFTS_SCREEN) {
            props.put(AnalyticsProperty.homeButtonTapped.text, "Drafts Screen")
        } else if(whichBtn == Constants.CUSTOM_SCREEN) {
            props.put(AnalyticsProperty.homeButtonTapped.text, "Custom Screen")
        } else if(whichBtn == Constants.COVER_MAKER) {
            props.put(AnalyticsProperty.homeButtonTapped.text, "Cover Maker")
        } else if(whichBtn == Constants.YOUTUBE_POSTS) {
            props.put(AnalyticsProperty.homeButtonTapped.text, "InstaPosts")
        } else if(whichBtn == Constants.YOUTUBE_STORIES) {
            props.put(AnalyticsProperty.homeButtonTapped.text, "InstaStories")
        }

        logEvent(ThumbnailMakerAnalyticsEvent.homeButtonTapped, props)

    }

    /**
     * lastPlan is sent as given under LastPlan; the new plan state reaches Mixpanel only through
     * the premium flag written just before.
     */
    fun planDowngrade(lastPlan: String) {
        registerSuperProperty()
        setPlanType()

        val evt = ThumbnailMakerAnalyticsEvent.downgradePlan

        val props = JSONObject()
        props.put(AnalyticsProperty.lastPlan.text, lastPlan)

        logEvent(evt, props)
    }

    fun planUpgraded() {
        registerSuperProperty()
        setPlanType()

        val evt = ThumbnailMakerAnalyticsEvent.upgradePlan

        logEvent(evt, JSONObject())
    }

    fun popularCategoryTapped(categoryTapped: String) {
        registerSuperProperty()
        setPlanType()
        val props = JSONObject()
        props.put(AnalyticsProperty.popularCategoryTapped.text, categoryTapped)

        logEvent(ThumbnailMakerAnalyticsEvent.popularCategoryTapped, props)
    }

    /**
     * fontIndex is a String here, unlike the Int indexes elsewhere, so it reaches Firebase through
     * putString.
     */
    fun premiumFontTapped(fontName: String, fontIndex: String, isDraft: Boolean = false) {
        registerSuperProperty()
        setPlanType()

        val evt = ThumbnailMakerAnalyticsEvent.fontTapped
        val props = JSONObject()
        props.put(AnalyticsProperty.fontName.text, fontName)
        props.put(AnalyticsProperty.fontIndex.text, fontIndex)
        props.put(AnalyticsProperty.isDraft.text, isDraft)

        logEvent(evt, props)
    }

    /**
     * variation defaults to "default" and is sent as the ScreenVaritation property. The same
     * default applies in premiumScreenVisited.
     */
    fun premiumScreenAppearsOnAppLaunch(variation: String = "default") {
        registerSuperProperty()
        setPlanType()

        val evt = ThumbnailMakerAnalyticsEvent.premiumScreenVisitedOnAppLaunch

        val props = JSONObject()
        props.put(AnalyticsProperty.screenVariation.text, variation)

        logEvent(evt, props)
    }

    fun premiumScreenVisited(variation: String = "default") {

        registerSuperProperty()
        setPlanType()

        val evt = ThumbnailMakerAnalyticsEvent.premiumScreenVisited

        val props = JSONObject()
        props.put(AnalyticsProperty.screenVariation.text, variation)

        logEvent(evt, props)

    }

    fun premiumStickerTapped(category: String, index: Int, isDraft: Boolean = false) {
        registerSuperProperty()
        setPlanType()

        val evt = ThumbnailMakerAnalyticsEvent.stickerTapped

        val props = JSONObject()
        props.put(AnalyticsProperty.stickerCategory.text, category)
        props.put(AnalyticsProperty.stickerIndex.text, index)
        props.put(AnalyticsProperty.isDraft.text, isDraft)

        logEvent(evt, props)
    }

    /**
     * The whole body runs inside one try. An exception at any step skips every later step,
     * including the event itself, and the caller is not told. The category goes under
     * TemplateCategory and from.text under PremiumTappedFrom.
     */
    fun premiumTappedOnAdDialog(category: String, from: AdViewedFrom) {

        try {
            // Template Type / From Watermark ?
            registerSuperProperty()
            setPlanType()
            mp.people.increment(AnalyticsProperty.totalPremiumTapped.text, 1.0)
            // user properties
            val props = JSONObject()
            // Also writes FirstDraftOpened from LocalStorage onto the profile, the same way
            // viewAdTapped does.
            props.put(AnalyticsProperty.firstDraftOpened.text, localStorage.firstDraftOpenDateString)
            mp.people.set(props)

            val evtProps = JSONObject()
            val premiumTappedOnAdDialog = ThumbnailMakerAnalyticsEvent.premiumTappedOnAdDialog
            evtProps.put(AnalyticsProperty.templateCategory.text, category)
            evtProps.put(AnalyticsProperty.premiumTappedFrom.text, from.text)
            logEvent(premiumTappedOnAdDialog, evtProps)
        }catch (e: Exception) {}
    }

    /**
     * FromTag and FromHomeScreen are added only when true, so their absence on an event means
     * false, while IsDraft is always present. For example, searchPerformed("cat", fromTags = true)
     * sends {SearchQuery: "cat", FromTag: true, IsDraft: false}.
     */
    fun searchPerformed(query: String, isDraft: Boolean = false, fromTags:Boolean = false, fromHomeScreen: Boolean = false) {
        registerSuperProperty()
        setPlanType()
        mp.people.increment(AnalyticsProperty.totalSearchesPerformed.text, 1.0)
        
        val props = JSONObject()
        props.put(AnalyticsProperty.searchQuery.text, query)

        if (fromTags) {
            props.put(AnalyticsProperty.fromTags.text, fromTags)
        }

        if (fromHomeScreen) {
            props.put(AnalyticsProperty.fromHomeScreen.text, fromHomeScreen)
        }

        props.put(AnalyticsProperty.isDraft.text, isDraft)

        logEvent(ThumbnailMakerAnalyticsEvent.searchPerformed, props)
    }

    /**
     * isDraft has a default but comes before required parameters. A caller that leaves it out must
     * pass category, query and templateIndex by name.
     */
    fun templateOpen(
        isDraft: Boolean = false,
        category: String,
        query: String,
        templateIndex: Int,
    ) {

        registerSuperProperty()
        setPlanType()

        // Each open raises Lifetimetemplateopened by one. It also sets FirstTemplateOpen to the
        // stored value and LastTemplateOpen to the current time before the event is logged.
        mp.people.increment(AnalyticsProperty.lifeTimeTemplateOpen.text, 1.0)

        val firstTemplateOpen = localStorage.firstTemplateOpen
        mp.people.set(AnalyticsProperty.firstTemplateOpen.text, firstTemplateOpen)

        val date = Date()
        mp.people.set(AnalyticsProperty.lastTemplateOpen.text, date.formatDate())

        val evt = ThumbnailMakerAnalyticsEvent.templateOpen

        val props = JSONObject()
        props.put(AnalyticsProperty.isDraft.text, isDraft)
        props.put(AnalyticsProperty.searchQuery.text, query)
        props.put(AnalyticsProperty.templateCategory.text, category)
        props.put(AnalyticsProperty.templateIndex.text, templateIndex)

        logEvent(evt, props)
    }

    /**
     * Raises TotalThumbnailSaved and sets the first and last thumbnail-saved profile dates. It
     * then logs thumbnailSaved with SaveFormat set to "lowQuality" or "highQuality".
     */
    fun thumbnailSaved(format: ThumbnailSavedType) {
        registerSuperProperty()
        setPlanType()
        mp.people.increment(AnalyticsProperty.totalThumbnailSaved.text, 1.0)

        // user properties
        val props = JSONObject()
        props.put(AnalyticsProperty.firstThumbnailSaved.text, localStorage.firstThumbnailSavedDateString)
        props.put(AnalyticsProperty.lastThumbnailSaved.text, Date().formatDate())
        mp.people.set(props)

        val evtProps = JSONObject()
        val thumbnailSaved= ThumbnailMakerAnalyticsEvent.thumbnailSaved
        evtProps.put(AnalyticsProperty.saveFormat.text, format.text)
        logEvent(thumbnailSaved, evtProps)
    }

    /**
     * Subscription state written onto the profile by updatePlanInfo. Dates that may not exist,
     * such as the first purchase, expiration, unsubscribe and billing issue, are nullable.
     * totalPurchases is a set of strings.
     */
    data class PlanUpgradeInfo(
        val firstSeen: Date,
        val firstPurchase: Date?,
        val totalPurchases: Set<String>,
        val currentActivePurchase: String,
        val willReniew: Boolean,
        val currentPeriod: String,
        val latestPurchaseDate: Date,
        val expirationDate: Date?,
        val isSandbox: Boolean,
        val unSubscribedDetected: Date?,
        val billingIssueDetected: Date?,
    )

    /**
     * Writes the plan state straight onto the people profile and tracks no event. It sets PlanType
     * directly, which has the same effect as setPlanType.
     */
    fun updatePlanInfo(info: PlanUpgradeInfo) {
        registerSuperProperty()
        mp.people.set(AnalyticsProperty.planType.text, Constants.isPremiumUser())

        mp.people.set(AnalyticsProperty.firstSeenViaRevenueCat.text, info.firstSeen)
        /**
         * The nullable fields are passed to set as they are, null included.
         */
        mp.people.set(AnalyticsProperty.firstPurchaseDate.text, info.firstPurchase)
        mp.people.set(AnalyticsProperty.totalPurchases.text, info.totalPurchases)
        mp.people.set(AnalyticsProperty.currentActiveProductIdentifier.text, info.currentActivePurchase)
        mp.people.set(AnalyticsProperty.willReniew.text, info.willReniew)
        mp.people.set(AnalyticsProperty.currentPeriod.text, info.currentPeriod)
        mp.people.set(AnalyticsProperty.latestPurchaseDate.text, info.latestPurchaseDate)
        mp.people.set(AnalyticsProperty.isSandboxUser.text, info.isSandbox)
        mp.people.set(AnalyticsProperty.unsubscribeDetected.text, info.unSubscribedDetected)
        mp.people.set(AnalyticsProperty.billingIssueDetected.text, info.billingIssueDetected)

        /**
         * Expiration and status are written only when an expiration date exists. When it is null,
         * this call writes neither property.
         */
        if (info.expirationDate != null) {
            mp.people.set(AnalyticsProperty.expirationDate.text, info.expirationDate)
            // The comparison is strict. An expiration one day ahead gives "Active", and one equal
            // to now or earlier gives "Expired".
            val status = if (info.expirationDate > Date()) "Active" else "Expired"
            mp.people.set(AnalyticsProperty.subscriptionStatus.text, status)
        }
    }

    /**
     * Called when an account is created. It sets the Created date, and stores the FCM token under
     * android_devices. It then links and switches the Mixpanel identity to the Firebase auth id.
     */
    fun userSignedUp(firebaseAuthId: String, fcmToken: String) {
        registerSuperProperty()
        setPlanType()
        mp.people.set(AnalyticsProperty.created.text, Date().formatDate())
        mp.people.set(AnalyticsProperty.androidDevices.text, fcmToken)
        // alias reads mp.distinctId before identify runs, so the id used so far is linked to
        // firebaseAuthId. If the two calls were swapped, distinctId would already be
        // firebaseAuthId and the alias would point the id at itself.
        mp.alias(firebaseAuthId, mp.distinctId)
        mp.identify(firebaseAuthId)

        try {
        // An exception from the people-level identify is caught and dropped, after the event-level
        // identity has already been switched.
        mp.people.identify(firebaseAuthId)
        } catch (e: Exception) { }
    }

    /**
     * Source of an ad action. text is sent as AdViewedFrom in viewAdTapped and as
     * PremiumTappedFrom in premiumTappedOnAdDialog.
     */
    enum class AdViewedFrom(val text: String) {
        TEMPLATE("Template"),
        WATERMARK("Watermark"),
    }

    /**
     * TotalAdViewed goes up on every call, and TotalAdServed only when served is true. For
     * example, served = false adds 1 to TotalAdViewed only, and the event carries AdServed: false.
     * As in premiumTappedOnAdDialog, an exception ends the call without logging.
     */
    fun viewAdTapped(served: Boolean, from: AdViewedFrom) {
        try {
            registerSuperProperty()
            setPlanType()
            mp.people.increment(AnalyticsProperty.totalAdViewed.text, 1.0)
            if (served) {
                mp.people.increment(AnalyticsProperty.totalAdServed.text, 1.0)
            }
            // user properties
            val props = JSONObject()
            props.put(AnalyticsProperty.firstDraftOpened.text, localStorage.firstDraftOpenDateString)
            mp.people.set(props)

            val evtProps = JSONObject()
            val evt = ThumbnailMakerAnalyticsEvent.viewAdTapped
            evtProps.put(AnalyticsProperty.adServed.text, served)
            evtProps.put(AnalyticsProperty.adViewedFrom.text, from.text)
            logEvent(evt, evtProps)

        }catch (e: Exception) { }
    }

    fun viewingOnBoarding() {
        registerSuperProperty()
        setPlanType()
        val evt = ThumbnailMakerAnalyticsEvent.onboardingViewed
        logEvent(evt, JSONObject())
    }

    /**
     * Logs watermarkTapped with IsDraft, which defaults to false.
     */
    fun waterMarkTapped(isDraft: Boolean = false) {
        registerSuperProperty()
        setPlanType()

        val evt = ThumbnailMakerAnalyticsEvent.watermarkTapped

        val props = JSONObject()
        props.put(AnalyticsProperty.isDraft.text, isDraft)

        logEvent(evt, props)
    }

    /**
     * Raises TotalYouTubePostSaved by one and logs YouTubePostSaved with no event properties.
     * youtubeStorySaved follows the same pattern for stories.
     */
    fun youtubePostSaved() {
        registerSuperProperty()
        setPlanType()
        mp.people.increment(AnalyticsProperty.totalYoutubePostSaved.text, 1.0)
        logEvent(ThumbnailMakerAnalyticsEvent.youtubePostSaved, JSONObject())
    }

    fun youtubeStorySaved() {
        registerSuperProperty()
        setPlanType()
        mp.people.increment(AnalyticsProperty.totalYoutubeStoriesSaved.text, 1.0)
        logEvent(ThumbnailMakerAnalyticsEvent.youtubeStoriesSaved, JSONObject())
    }
}
