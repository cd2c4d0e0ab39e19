/*
 * Wraps one private SharedPreferences file with typed reads and writes and works out the current
 * theme name from the system's night-mode bits. Each put uses apply(), so a later get on the same
 * file sees the new value at once while the disk write finishes in the background. A missing key
 * reads as false or null.
 */
package com.example.postermaker.helpers

import android.content.Context
import android.content.res.Configuration
import java.util.Date

/**
 * The app's preferences, kept in the shared preferences file Properties.prefFileName.
 */
class LocalStorage(context: Context?) {

    /**
     * A null context throws NullPointerException here, so no instance is ever built without
     * preferences.
     */
    private val preferences = context!!.getSharedPreferences(Properties.prefFileName, Context.MODE_PRIVATE)
    private val resources = context!!.resources

    /**
     * A key that was never written reads as false.
     */
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBooleAan(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    /**
     * A key that was never written reads as null, and firstDate relies on this to spot its first
     * call.
     */
    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    /** darkTheme when the system is in night mode, else lightTheme. */
    val currentTheme: String
        get() = if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) darkTheme else lightTheme

    // The first dates of each kind, stored the first time they are asked for.
    val firstDraftSavedDateString: String get() = firstDate("firstDraftSavedDate")
    val firstDraftOpenDateString: String get() = firstDate("firstDraftOpenDate")
    val firstTemplateOpen: String get() = firstDate("firstTemplateOpen")
    val firstThumbnailSavedDateString: String get() = firstDate("firstThumbnailSavedDate")

    /**
     * On the first call for a key, this stores the formatted current date and returns it. Every
     * later call returns that stored string, so the value stays fixed across launches.
     */
    private fun firstDate(key: String): String =
        getString(key) ?: Date().formatDate().also { putString(key, it) }

    /**
     * These are preference keys and theme names. The guide functions return fixed key strings,
     * just as the constants do.
     */
    companion object {
        const val isOnBoardingShown = "isOnBoardingShown"
        const val islanguage = "islanguage"
        const val darkTheme = "dark"
        const val lightTheme = "light"

        fun isAutoEraserGuideShown() = "isAutoEraserGuideShown"
        fun isExtractGuideShown() = "isExtractGuideShown"
        fun isEraserGuideShown() = "isEraserGuideShown"
        fun isRestoreGuideShown() = "isRestoreGuideShown"
        fun isEnableDisableGradientGuideShown() = "isEnableDisableGradientGuideShown"
    }
}
