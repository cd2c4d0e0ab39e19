/*
 * Robolectric tests for the premium paywalls: which one the home crown opens, what each one shows
 * and does when no purchase goes through, how the close, continue and back controls follow remote
 * config, and that a failed purchase leaves the user unpaid. setUp saves and pins
 * Properties.userCountry before fetching remote config, and restore puts the saved country back
 * and fetches again, so each test starts from the same country and config. Screens open through
 * open, which drives the activity to resumed and then advances the main looper 500 ms through
 * frames. Unpaid state is checked in two places, Constants.isPremiumUser and the stored preference
 * that premiumInDatabase reads.
 */
package com.example.postermaker.premium

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.example.postermaker.AppRule
import com.example.postermaker.R
import com.example.postermaker.data.room.AppDatabase
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.PlayPurchases
import com.example.postermaker.helpers.Properties
import com.example.postermaker.helpers.RemoteConfig
import com.example.postermaker.idleMain
import com.example.postermaker.waitUntil
import com.example.postermaker.ui.Premium.PremiumActivity
import com.example.postermaker.ui.Premium.PremiumActivityWSubs
import com.example.postermaker.ui.Premium.PremiumActivityWSubsAB
import com.example.postermaker.ui.homeScreen.MainContainerActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @get:Rule val app = AppRule()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Holds the country found before setUp pinned it, so restore can put it back.
     */
    private var country = ""

    @Before
    fun setUp() {
        // The paywalls' shine animation restarts itself for ever, so frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // The country is saved before it is changed, and idleMain lets the fetch's main-thread
        // work finish before any screen opens.
        country = Properties.userCountry
        Properties.userCountry = "Etc/UTC"
        RemoteConfig.shared.fetchConfig(context)
        idleMain()
    }

    @After
    fun restore() {
        // Fetching again and idling repeats the config load of setUp, now under the restored
        // country.
        Properties.userCountry = country
        RemoteConfig.shared.fetchConfig(context)
        idleMain()
    }

    /**
     * Advances the paused main looper's clock by 500 ms and runs every task and frame callback due
     * in that span; a fixed span keeps the self-restarting animation from running on without end.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * setup() takes the activity through create, start and resume to its first layout, and
     * frames() then gives posted work and early animation frames 500 ms to run.
     */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get().also { frames() }

    private fun premiumInDatabase(): Boolean {
        // Starts true so that if the worker-thread read throws before assigning, the caller's
        // assertFalse fails instead of passing.
        var premium = true
        // The read runs on its own thread and join blocks until it ends, so the value is set
        // before it is returned.
        thread { premium = AppDatabase.getInstance(context).daoPref().getPrefDataModel().isPremium }.join()
        return premium
    }

    /**
     * Reads the text view with the given id in each row currently attached to the recycler, in
     * layout order; rows scrolled out of view are left out, and a row lacking that id throws on
     * the !!.
     */
    private fun rows(recycler: RecyclerView, id: Int) =
        (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    @Test
    fun crownOpensThePaywallThatCountryAndAbTestingChoose() {
        val intent = Intent(context, MainContainerActivity::class.java)
            .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.DRAFTS_SCREEN)
        val home = Robolectric.buildActivity(MainContainerActivity::class.java, intent).setup().get()
        // nextStartedActivity removes the intent it returns, so each tap is judged only by the
        // launch it caused; null means the tap started nothing.
        fun tapCrown(): String? {
            home.binding.icPremiumBtn.performClick()
            return shadowOf(home).nextStartedActivity?.component?.className
        }

        // The choice is made at tap time on the same home screen: Etc/UTC gives the lifetime
        // paywall, America/New_York the subscription one, and the A/B flag on top of that the A/B
        // variant.
        assertEquals(PremiumActivity::class.java.name, tapCrown())
        Properties.userCountry = "America/New_York"
        assertEquals(PremiumActivityWSubs::class.java.name, tapCrown())
        Constants.premiumScreenABTesting = true
        assertEquals(PremiumActivityWSubsAB::class.java.name, tapCrown())
    }

    @Test
    fun lifetimePaywallWithoutTheStoreShowsNoPriceAndATapLeavesTheUserUnpaid() {
        val paywall = open(PremiumActivity::class.java)

        with(paywall.binding) {
            assertEquals("Life time package", lifeTimePackageText.text.toString())
            // The buy button starts disabled, so the click that follows is expected to change
            // nothing.
            assertFalse(buyPremiumBtnReal.isEnabled)
            buyPremiumBtnReal.performClick()
        }
        frames()

        assertFalse(paywall.isFinishing)
        assertFalse(Constants.isPremiumUser)
        assertFalse(premiumInDatabase())
        // last throws if no premiumScreenVisited event was logged; the newest one must name the
        // OneTime variation.
        val visit = FirebaseAnalytics.events.last { it.name == "premiumScreenVisited" }
        assertEquals("OneTime", visit.params.getString("ScreenVaritation"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun subscriptionPaywallsWithoutTheStoreKeepTheirListPricesAndStayUnpaid() {
        val subs = open(PremiumActivityWSubs::class.java)
        with(subs.binding) {
            assertEquals(listOf("$1.99", "$8.99", "$10.99"), rows(packagesRecycler, R.id.card_package_package_price))
            assertEquals("Then $8.99 / Year After Trial", premiumBtnDetailText.text.toString())
            assertEquals(6, premiumSliderRecycler.adapter!!.itemCount)
            // The feature slider scrolls by itself, and a non-zero scrollX shows it has begun
            // moving.
            waitUntil { sliderRecyclerParent.scrollX > 0 }
            // Picking the first card, the $1.99 one, turns the button into Subscribe and hides the
            // after-trial line shown for the yearly plan.
            packagesRecycler.getChildAt(0).findViewById<android.view.View>(R.id.card_package_bg_layout)!!.performClick()
            assertEquals("Subscribe", premiumBtnText.text.toString())
            assertEquals(GONE, premiumBtnDetailText.visibility)
            acPremiumContinueBtn.performClick()
        }

        // The A/B paywall lists the same three prices, named monthly, yearly and lifetime; tapping
        // the third card switches its button to Purchase.
        val ab = open(PremiumActivityWSubsAB::class.java)
        val packages = ab.findViewById<RecyclerView>(R.id.premiumPackageRecycler)!!
        assertEquals(listOf("$1.99", "$8.99", "$10.99"), rows(packages, R.id.packagePriceText))
        assertEquals(listOf("Monthly plan", "Yearly plan", "Lifetime"), rows(packages, R.id.packageNameText))
        packages.getChildAt(2).performClick()
        assertEquals("Purchase", ab.findViewById<TextView>(R.id.premiumBtnText)!!.text.toString())
        ab.findViewById<android.view.View>(R.id.ac_premium_continue_btn)!!.performClick()
        frames()

        // Neither continue tap finished its paywall or marked the user premium.
        assertFalse(subs.isFinishing || ab.isFinishing)
        assertFalse(Constants.isPremiumUser)
        assertFalse(premiumInDatabase())
    }

    @Test
    fun closeContinueAndBackFollowTheRemoteConfig() {
        // The flags are cleared and then fetchConfig runs; the assertions below expect all three
        // controls shown and back to close the screen, which holds only if the fetch sets them
        // again.
        Constants.crossBtnEnabledOnPaywall = false
        Constants.continueEnabledOnPaywall = false
        Constants.backBtnAvailableOnPremiumScreen = false
        RemoteConfig.shared.fetchConfig(context)
        idleMain()

        val paywall = open(PremiumActivity::class.java)
        with(paywall.binding) {
            assertEquals(VISIBLE, icCloseBtn.visibility)
            assertEquals(VISIBLE, orText.visibility)
            assertEquals(VISIBLE, continueLimitedTxt.visibility)
            continueLimitedTxt.performClick()
        }
        // Tapping the limited-continue text finishes the paywall at once.
        assertTrue(paywall.isFinishing)
        val other = open(PremiumActivity::class.java)
        other.onBackPressed()
        assertTrue(other.isFinishing)

        // Values the remote config may send instead of its defaults.
        Constants.crossBtnEnabledOnPaywall = false
        // Set again with no fetch after, the flags stay false for the next screen, which hides all
        // three controls and ignores back.
        Constants.continueEnabledOnPaywall = false
        Constants.backBtnAvailableOnPremiumScreen = false
        val strict = open(PremiumActivity::class.java)
        assertEquals(GONE, strict.binding.icCloseBtn.visibility)
        assertEquals(GONE, strict.binding.orText.visibility)
        assertEquals(GONE, strict.binding.continueLimitedTxt.visibility)
        strict.onBackPressed()
        assertFalse(strict.isFinishing)
    }

    @Test
    fun aPurchaseTheStoreCannotStartLeavesTheUserUnpaid() {
        val paywall = open(PremiumActivity::class.java)
        // The SkuDetails constructor parses this JSON, naming the lifetime product id, an in-app
        // type and a price.
        val lifetime = SkuDetails("""{"productId":"${Constants.ONETIME_ID}","type":"inapp","price":"$9.99"}""")
        // Stays null unless the callback runs, and a null fails the equality check below.
        var result: Pair<Boolean, String>? = null

        PlayPurchases.shared.purchasePackageNow(lifetime, paywall) { ok, message -> result = ok to message }
        frames()

        // The callback must report failure with this exact message, and neither premium flag may
        // change.
        assertEquals(false to "Error in purchasing", result)
        assertFalse(Constants.isPremiumUser)
        assertFalse(premiumInDatabase())
    }
}
