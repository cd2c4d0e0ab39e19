/*
 * Drives the launch flow through Robolectric. Each test starts SplashActivity through startApp,
 * which waits for the intent the splash fires and checks that the splash is finishing. On a first
 * run that intent opens onboarding, whose button is clicked through to Finish. That last click
 * must record the onboarding flag and open MainActivity showing HomeFragment. With the flag
 * already stored, the splash goes straight to MainActivity. AppRule resets the shared app state
 * before each test.
 */
package com.example.postermaker.shell

import android.content.Intent
import com.example.postermaker.AppRule
import com.example.postermaker.MainActivity
import com.example.postermaker.R
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.ui.SplashActivity
import com.example.postermaker.ui.homeScreen.HomeFragment
import com.example.postermaker.ui.onBoarding.OnBoardingActivity
import com.example.postermaker.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val app = AppRule()
    private val storage get() = LocalStorage(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        // HomeFragment's shine animation restarts itself; frames then only run as the clock moves.
        ShadowChoreographer.setPaused(true)
    }

    /** Starts the splash screen and returns the screen it opens after its pause. */
    private fun startApp(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in next the
        // first time it appears instead of being read again.
        waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertTrue(splash.isFinishing)
        return next!!
    }

    @Test
    fun firstRunShowsOnboardingAndFinishOpensTheHomeScreen() {
        val onboarding = open<OnBoardingActivity>(startApp())

        val button = onboarding.binding.nextFinishBtn
        repeat(4) { button.performClick() }
        assertEquals("Finish", onboarding.binding.nextFinishText.text.toString())
        // Four taps reach the page showing Finish without opening anything. peek, unlike
        // nextStartedActivity, leaves the queue as it is, so the fifth tap's intent is still there
        // for open below.
        assertEquals(null, shadowOf(onboarding).peekNextStartedActivity())
        button.performClick()

        assertTrue(storage.getBoolean(LocalStorage.isOnBoardingShown))
        assertTrue(onboarding.isFinishing)
        val main = open<MainActivity>(shadowOf(onboarding).nextStartedActivity)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) is HomeFragment)
        // The first-run loading indicator goes once the catalogue is in.
        waitUntil { shownDialog() == null }
    }

    @Test
    fun laterStartGoesStraightToTheMainScreen() {
        storage.putBooleAan(LocalStorage.isOnBoardingShown, true)

        assertEquals(MainActivity::class.java.name, startApp().component!!.className)
    }
}
