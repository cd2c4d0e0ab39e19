/*
 * Covers start-up for a user already marked premium, and delivery of push messages. The first test
 * stores the premium flag on a worker thread, lets the splash screen read it and start its next
 * screen, then checks that the home crown launches nothing. The second checks that the manifest
 * routes the messaging action to MyFirebaseMessagingService alone, then feeds a created service a
 * data message, a notification message and a new token before destroying it. After the routing
 * check it has no assertions, so it passes as long as none of these calls throws.
 */
package com.example.postermaker.premium

import android.content.Intent
import android.os.Bundle
import com.example.postermaker.AppRule
import com.example.postermaker.data.room.AppDatabase
import com.example.postermaker.helpers.Constants
import com.example.postermaker.services.MyFirebaseMessagingService
import com.example.postermaker.ui.SplashActivity
import com.example.postermaker.ui.homeScreen.MainContainerActivity
import com.example.postermaker.waitUntil
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PremiumStartTest {
    @get:Rule val app = AppRule()
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun cachedPremiumFlagMakesTheStartPremiumAndTheCrownDoesNothing() {
        // join makes sure the flag is written before the splash screen reads it.
        thread { AppDatabase.getInstance(context).daoPref().updatePrefData(true) }.join()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash screen starting its next screen marks the end of start-up; that intent is
        // consumed here.
        waitUntil { shadowOf(splash).nextStartedActivity != null }
        assertTrue(Constants.isPremiumUser)

        val intent = Intent(context, MainContainerActivity::class.java)
            .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.DRAFTS_SCREEN)
        val home = Robolectric.buildActivity(MainContainerActivity::class.java, intent).setup().get()
        home.binding.icPremiumBtn.performClick()
        // With Constants.isPremiumUser set, the crown starts no paywall.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun pushMessagesAreDeliveredToTheAppService() {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
        // queryIntentServices matches the action against the manifest's intent filters, limited to
        // this package by setPackage.
        val services = context.packageManager.queryIntentServices(event, 0)
        assertEquals(listOf(MyFirebaseMessagingService::class.java.name), services.map { it.serviceInfo.name })

        val controller = Robolectric.buildService(MyFirebaseMessagingService::class.java, event).create()
        val service = controller.get()
        // A data-only message carrying an offer key.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "1"); putString("from", "sender"); putString("offer", "50")
        }))
        // A message carrying only notification title and body keys.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "2"); putString("gcm.n.title", "New templates"); putString("gcm.n.body", "Take a look")
        }))
        service.onNewToken("token")
        controller.destroy()
    }
}
