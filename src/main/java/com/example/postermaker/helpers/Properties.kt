/*
 * Holds app-wide preference key names, storage paths, legal page URLs and a list of time zone IDs
 * in a singleton built on first access. Both paths call MyApplication.getInstance() during that
 * first access, so nothing may touch Properties before that instance is available. userCountry and
 * lastOpenedBackgroundCategory are mutable shared state that other code can overwrite.
 */
package com.example.postermaker.helpers

import java.util.Locale

object Properties {

    const val thumbnailSaved_Key = "ThumbnailSavedKey"
    const val proKey = "proKey"
    const val appOpened_Key = "AppOpenedKey"
    const val appOpenedAfterSaving_Key = "AppOpenedAfterSavingKey"
    const val hasUserRated_Key = "HasUserRatedKey"
    const val ratingDialogShownCount = "RatingDialogShownCount"
    const val userCountry_Key = "UserCountryKey"
    const val appStartedCount_Key = "AppStartedCount"
    /**
     * Built from the app-specific external files directory with "/Thumbnail" appended, and
     * computed once per process.
     */
    val storagePath = MyApplication.getInstance().applicationContext.getExternalFilesDir(null).toString() + "/Thumbnail"
    /**
     * The same directory without the suffix, turned into a String by concatenation.
     */
    val modelStoragePath = ""+MyApplication.getInstance().applicationContext.getExternalFilesDir(null)

    var userCountry:String = ""

    /**
     * Despite the name, the entries are IANA time zone IDs such as "America/Chicago", not locale
     * tags, and they are added only once in init.
     */
    val premiumLocales:MutableList<String> = mutableListOf()

    const val termsOfServiceUrl = "https://app-legal.example/terms-of-use"
    const val privacyPolicyUrl = "https://app-legal.example/privacy.html"

    var lastOpenedBackgroundCategory = -1

    const val prefFileName = "shared"
    init {
        // Locale.getCountry returns an empty string when the default locale has no country, so
        // userCountry can start out empty.
        userCountry = Locale.getDefault().country

        premiumLocales.add("Europe/Berlin")
        premiumLocales.add("Australia/Perth")
        premiumLocales.add("Australia/Eucla")
        premiumLocales.add("Australia/Adelaide")
        premiumLocales.add("Australia/Darwin")
        premiumLocales.add("Australia/Brisbane")
        premiumLocales.add("Australia/Sydney")
        premiumLocales.add("Australia/Lord_Howe")
        premiumLocales.add("Pacific/Honolulu")
        premiumLocales.add("America/Adak")
        premiumLocales.add("America/Anchorage")
        premiumLocales.add("America/Metlakatla")
        premiumLocales.add("America/Los_Angeles")
        premiumLocales.add("America/Phoenix")
        premiumLocales.add("America/Denver")
        premiumLocales.add("America/Chicago")
        premiumLocales.add("America/New_York")
    }
}
