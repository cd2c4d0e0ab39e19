/*
 * Robolectric tests for favourites: a heart tap saves a template under a key made of its category
 * name and zero-based position, and the main screen's favourites tab lists saved ones and opens
 * them. favourites switches to that tab and waits for its fragment. A saved template past the
 * third of its category opens the premium screen until Constants.premiumUser is set, after which
 * it opens the editor with a one-based id.
 */
package com.example.postermaker.shell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.AppRule
import com.example.postermaker.MainActivity
import com.example.postermaker.R
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.Premium.PremiumActivity
import com.example.postermaker.ui.favourites.FavouritesFragment
import com.example.postermaker.ui.homeScreen.MainFragment
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    @get:Rule val app = AppRule()
    /**
     * A new LocalStorage wraps the application on each read of storage.
     */
    private val storage get() = LocalStorage(RuntimeEnvironment.getApplication())
    private var country = ""

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        Constants.bgModelDownloadState = "done"
        country = Properties.userCountry
        // Saved and pinned as in the category tests, and put back in restore.
        Properties.userCountry = "Etc/UTC"
    }

    @After
    fun restore() {
        Properties.userCountry = country
    }

    /** The main screen's favourites tab and its list. */
    private fun favourites(): Pair<MainActivity, RecyclerView> {
        val main = mainScreen()
        main.binding.favBottomBtn.performClick()
        // Looked up afresh on each call, since the tab swaps the fragment in the container.
        val shown = { main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) }
        waitUntil { shown() is FavouritesFragment }
        return main to (shown() as FavouritesFragment).binding.favouritesRecycler
    }

    @Test
    fun heartOnATemplateMakesItAFavouriteThatTheFavouritesTabOpens() {
        val (_, fragment) = container<MainFragment>(Constants.MAIN_SCREEN)
        waitUntil { (fragment.binding.recycler.adapter?.itemCount ?: 0) == 3 }
        val gaming = fragment.binding.recycler.row(0).findViewById<RecyclerView>(R.id.recycler)
        gaming.row(0).findViewById<View>(R.id.ic_fav_temp).performClick()
        // Row 0 of Gaming is saved under the key Gaming0.
        assertTrue(storage.getBoolean("Gaming0"))

        val (main, list) = favourites()
        waitUntil { list.adapter?.itemCount == 1 }
        list.row(0).performClick()
        editorOpenedFrom(main)
        // Key Gaming0 opens the template with id 1.
        assertEquals(CategoryTemplatedModel("Gaming", "1"), Constants.templateModel!!.category)
    }

    @Test
    fun favouritesBeyondTheThirdTemplateNeedPremium() {
        // Marks the fourth Gaming template directly, without a heart tap.
        storage.putBooleAan("Gaming3", true)
        val (main, list) = favourites()
        waitUntil { list.adapter?.itemCount == 1 }
        list.row(0).performClick()
        // A non-premium tap opens PremiumActivity instead of the editor.
        assertEquals(PremiumActivity::class.java.name, main.started()!!.component!!.className)

        Constants.premiumUser = true
        list.row(0).performClick()
        editorOpenedFrom(main)
        // Key position 3 maps to id 4.
        assertEquals(CategoryTemplatedModel("Gaming", "4"), Constants.templateModel!!.category)
    }
}
