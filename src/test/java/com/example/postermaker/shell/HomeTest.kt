/*
 * Robolectric tests for the main screen: home shortcuts, bottom tabs, tag search, language choice,
 * the side drawer, the exit and rating dialogs, and a forced update. Each opens MainActivity
 * through mainScreen and drives it by clicks, menu actions and dialog buttons, reading launched
 * screens with started. Two tests run inside withDatabase, which edits the app's JSON data before
 * the screen loads it and undoes the change after the body. setUp pauses choreographer frames and
 * sets Constants.bgModelDownloadState before any screen opens.
 */
package com.example.postermaker.shell

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.example.postermaker.AppRule
import com.example.postermaker.MainActivity
import com.example.postermaker.R
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.Search.presentation.SearchAdapter
import com.example.postermaker.ui.background.BackgroundsFragment
import com.example.postermaker.ui.coverMaker.presentation.CoverSizeFragment
import com.example.postermaker.ui.customDesign.CustomTemplateFragment
import com.example.postermaker.ui.draft.presentation.DraftsFragment
import com.example.postermaker.ui.favourites.FavouritesFragment
import com.example.postermaker.ui.homeScreen.HomeFragment
import com.example.postermaker.ui.homeScreen.MainContainerActivity
import com.example.postermaker.ui.homeScreen.MainFragment
import com.example.postermaker.ui.tabbedCategories.TabbedCategoryActivity
import com.example.postermaker.ui.youtubePosts.presentation.YoutubePostsFragment
import com.example.postermaker.ui.youtubeStories.presentation.YoutubeStoriesFragment
import com.example.postermaker.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule val app = AppRule()

    @Before
    fun setUp() {
        // HomeFragment's shine animation restarts itself; frames then only run as the clock moves.
        ShadowChoreographer.setPaused(true)
        Constants.bgModelDownloadState = "done"
    }

    @Test
    fun homeShortcutsOpenTheirScreens() {
        // home is the HomeFragment in the main screen's container.
        val home = mainScreen().home
        val shortcuts = with(home.binding) {
            // mapOf keeps insertion order, so the shortcuts are clicked in this order.
            mapOf(
                readyMadeThumbnailsBtn to MainFragment::class.java,
                customLayoutBtn to CustomTemplateFragment::class.java,
                draftsLayoutBtn to DraftsFragment::class.java,
                coverMakerLayBtn to CoverSizeFragment::class.java,
                youtubePostLayBtn to YoutubePostsFragment::class.java,
                youtubeStoriesLayBtn to YoutubeStoriesFragment::class.java
            )
        }
        for ((button, fragment) in shortcuts) {
            button.performClick()
            // Each shortcut starts MainContainerActivity, and opening that intent shows which
            // fragment it chose.
            val screen = open<MainContainerActivity>(home.requireActivity().started()!!)
            val shown = screen.supportFragmentManager.findFragmentById(R.id.fragment_container_view)
            // Compared by exact class, so a subclass would not pass.
            assertEquals(fragment, shown!!.javaClass)
        }
    }

    @Test
    fun bottomTabsSwapTheMainScreensContent() {
        val main = mainScreen()
        val tabs = with(main.binding) {
            // Templates comes last, so the loop ends back on the home tab.
            mapOf(
                customBottomBtn to CustomTemplateFragment::class.java,
                draftsBottomBtn to DraftsFragment::class.java,
                favBottomBtn to FavouritesFragment::class.java,
                backgroundsBottomBtn to BackgroundsFragment::class.java,
                templatesBottomBtn to HomeFragment::class.java
            )
        }
        for ((button, fragment) in tabs) {
            button.performClick()
            // Each swap is awaited, since the new fragment may not be in place right after the
            // click.
            waitUntil { main.supportFragmentManager.findFragmentById(R.id.fragment_container_view)?.javaClass == fragment }
            // The home tab has its own heading.
            assertEquals(fragment != HomeFragment::class.java, main.binding.headingLayout.visibility == View.VISIBLE)
        }
    }

    @Test
    fun tagSearchShowsMatchingTemplatesAndAnUnmatchedOneBringsHomeBack() {
        // The database offers one tag no category has.
        withDatabase({ it.getJSONObject("config").getJSONObject("android").getJSONObject("SearchTags").put("5", "Cooking") }) {
            val main = mainScreen()
            val home = main.home.binding
            // Both the search adapter and all six chips must be built before any chip is tapped.
            waitUntil { home.searchEdit.adapter != null && home.tagContainer.childCount == 6 }

            // The Travel chip swaps the home layout for search results that hold only Vlog.
            tag(home.tagContainer, "Travel").performClick()
            waitUntil { (home.searchRecycler.adapter as SearchAdapter).itemCount > 0 }
            assertEquals(View.VISIBLE, home.searchRecycler.visibility)
            assertEquals(View.GONE, home.mainLayoutHome.visibility)
            assertEquals(listOf("Vlog"), (home.searchRecycler.adapter as SearchAdapter).searchList.map { it.categoryName })
            home.searchRecycler.row(0).performClick()
            // Tapping the result opens the category screen with Vlog as its catName extra.
            val category = main.started()!!
            assertEquals(TabbedCategoryActivity::class.java.name, category.component!!.className)
            assertEquals("Vlog", category.getStringExtra("catName"))

            // The added tag matches no category, so the results hide and the home layout returns.
            tag(home.tagContainer, "Cooking").performClick()
            waitUntil { home.mainLayoutHome.visibility == View.VISIBLE }
            assertEquals(View.GONE, home.searchRecycler.visibility)
        }
    }

    /**
     * Every chip is cast to TextView, and first throws if no chip has the text.
     */
    private fun tag(tags: android.view.ViewGroup, text: String) =
        (0 until tags.childCount).map { tags.getChildAt(it) as TextView }.first { it.text == text }

    @Test
    fun languageChoiceChangesTheCategoryNames() {
        val main = mainScreen()
        // performIdentifierAction runs the language item's handler without opening the drawer.
        main.binding.navView.menu.performIdentifierAction(R.id.nav_language, 0)
        shownDialog()!!.findViewById<RadioButton>(R.id.arabicRBtn).performClick()
        // Picking Arabic closes the dialog and stores ar under LocalStorage.islanguage.
        assertNull(shownDialog())
        assertEquals("ar", LocalStorage(main).getString(LocalStorage.islanguage))

        main.home.binding.readyMadeThumbnailsBtn.performClick()
        // A screen opened after the choice shows the first category's title in Arabic.
        val screen = open<MainContainerActivity>(main.started()!!)
        val rows = (screen.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as MainFragment).binding.recycler
        waitUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        assertEquals("ألعاب", rows.row(0).findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun drawerFromTheHomeMenuOpensSupportMailAndLegalPages() {
        val main = mainScreen()
        // The drawer's slide-in needs drawn frames, which don't come here; its items are picked directly.
        main.home.binding.menuIcon.performClick()
        val menu = main.binding.navView.menu

        menu.performIdentifierAction(R.id.nav_support, 0)
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does: a SENDTO
        // to a bare mailto: address.
        val mail = main.started()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.data.toString())
        menu.performIdentifierAction(R.id.nav_privacy, 0)
        // Privacy and terms each start a view of the URL held in Properties.
        assertEquals(Properties.privacyPolicyUrl, main.started()!!.data.toString())
        menu.performIdentifierAction(R.id.nav_terms, 0)
        assertEquals(Properties.termsOfServiceUrl, main.started()!!.data.toString())
    }

    @Test
    fun backOnTheMainScreenAsksBeforeClosingTheApp() {
        val main = mainScreen()
        // Back goes through the dispatcher, so the screen's own callback shows the exit dialog.
        main.onBackPressedDispatcher.onBackPressed()
        val dialog = shownDialog()!!
        dialog.findViewById<View>(R.id.cancelBtn).performClick()
        assertFalse(main.isFinishing)

        main.onBackPressedDispatcher.onBackPressed()
        // A second back shows the dialog again, and yes finishes the screen.
        shownDialog()!!.findViewById<View>(R.id.yesBtn).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun comingBackFromSavingAsksForARating() {
        // Arriving with the saved-thumbnail flag shows a rating bar in one of the windows.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(Properties.thumbnailSaved_Key, true)
        open<MainActivity>(intent)
        assertTrue(windowViews().any { it.id == R.id.ratingBar && it.isShown })
    }

    @Test
    fun forcedUpdateFromTheDatabaseCannotBePutOff() {
        // The edit sets a version block with status true, softUpdate false and version 2.0.
        withDatabase({ it.getJSONObject("config").getJSONObject("android").put("version", JSONObject("""{"status":true,"softUpdate":false,"version":"2.0"}""")) }) {
            val main = mainScreen()
            val dialog = shownDialog()!!
            // A forced update has no not-now button and cannot be cancelled; update opens the
            // store page for this package.
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.notNowUpdateDialog).visibility)
            assertFalse(shadowOf(dialog).isCancelable)
            dialog.findViewById<View>(R.id.updateUpdateDialog).performClick()
            assertEquals("market://details?id=${main.packageName}", main.started()!!.data.toString())
        }
    }
}
