/*
 * Robolectric tests for category browsing: the home's category rows, the tabbed category screen,
 * search suggestions, free and locked templates, and the YouTube post and story lists. Each test
 * opens its screen through the shared helpers, waits for lists to fill, reaches rows with row, and
 * reads launched screens with started, which consumes each intent. The data they expect has three
 * categories with Gaming first and Vlog second. Premium gates are checked by tapping a locked
 * item, then setting Constants.premiumUser and tapping again to reach the editor.
 */
package com.example.postermaker.shell

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.AppRule
import com.example.postermaker.R
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.Premium.PremiumActivity
import com.example.postermaker.ui.homeScreen.MainContainerActivity
import com.example.postermaker.ui.homeScreen.MainFragment
import com.example.postermaker.ui.tabbedCategories.TabbedCategoryActivity
import com.example.postermaker.ui.tabbedCategories.TabbedTemplatesFragment
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.youtubePosts.presentation.YoutubePostsFragment
import com.example.postermaker.ui.youtubeStories.presentation.YoutubeStoriesFragment
import com.example.postermaker.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CategoriesTest {
    @get:Rule val app = AppRule()
    private var country = ""

    @Before
    fun setUp() {
        // Outside the premium locales half of a category is free and locked ones offer the unlock dialog.
        country = Properties.userCountry
        Properties.userCountry = "Etc/UTC"
    }

    @After
    fun restore() {
        Properties.userCountry = country
    }

    /** The templates screen the home's "ready made thumbnails" card opens, with its category rows. */
    private fun categoryRows(): Pair<MainContainerActivity, RecyclerView> {
        // container shows MAIN_SCREEN; waiting for exactly three rows makes sure every category
        // has loaded before any row is read.
        val (screen, fragment) = container<MainFragment>(Constants.MAIN_SCREEN)
        waitUntil { (fragment.binding.recycler.adapter?.itemCount ?: 0) == 3 }
        return screen to fragment.binding.recycler
    }

    /**
     * Each category row holds its own template list under the id recycler.
     */
    private fun templates(row: View) = row.findViewById<RecyclerView>(R.id.recycler)

    @Test
    fun viewAllOpensTheCategoryWithItsTemplates() {
        val (screen, rows) = categoryRows()
        // Row 1 is Vlog, the second category.
        val vlog = rows.row(1)
        assertEquals("Vlog", vlog.findViewById<TextView>(R.id.tv_title).text.toString())
        vlog.findViewById<View>(R.id.viewAllBtn).performClick()

        // View all starts TabbedCategoryActivity, and open replays that intent.
        val category = open<TabbedCategoryActivity>(screen.started()!!)
        waitUntil { category.binding.categoryName.text.isNotEmpty() }
        assertEquals("Vlog", category.binding.categoryName.text.toString())
        // The pager lands on tab 1, Vlog's place as second category.
        assertEquals(1, category.binding.viewPager.currentItem)
        // The pager may hold several category pages, so the Vlog one is picked by name; first
        // throws if it was never created.
        val page = category.supportFragmentManager.fragments.filterIsInstance<TabbedTemplatesFragment>()
            .first { it.categoryModel!!.name == "Vlog" }
        // Vlog has four templates.
        assertEquals(4, page.binding.templatesRecycler.adapter!!.itemCount)
    }

    @Test
    fun aCategoryNameThatMatchesNoneOpensTheFirstCategory() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TabbedCategoryActivity::class.java).putExtra("catName", "Cooking")
        val category = open<TabbedCategoryActivity>(intent)
        waitUntil { category.binding.categoryName.text.isNotEmpty() }
        // A name that matches no category falls back to the first one, Gaming.
        assertEquals("Gaming", category.binding.categoryName.text.toString())
    }

    @Test
    fun newAndUpdatedCategoriesShowTheirBadge() {
        val (_, rows) = categoryRows()
        val badge = { row: Int -> rows.row(row).findViewById<ImageView>(R.id.iv_gifPlayer) }
        for (row in 0..1) { // Gaming is "new", Vlog "updated"
            assertEquals(View.VISIBLE, badge(row).visibility)
            // A positive intrinsic width shows the badge holds a real image, not just a visible
            // empty view.
            assertTrue(badge(row).drawable.intrinsicWidth > 0)
        }
        // The third category is neither new nor updated, so its badge is hidden and has no
        // drawable.
        assertEquals(View.GONE, badge(2).visibility)
        assertNull(badge(2).drawable)
    }

    @Test
    fun pickingASearchSuggestionNarrowsTheRowsToItsCategoryAndCancelBringsAllBack() {
        val (_, fragment) = container<MainFragment>(Constants.MAIN_SCREEN)
        val rows = fragment.binding.recycler
        val search = fragment.binding.searchEdit
        // Both the rows and the field's suggestion adapter must be ready before typing.
        waitUntil { rows.adapter!!.itemCount == 3 && search.adapter != null }

        search.requestFocus()
        search.setText("trav")
        // Typing trav leaves a single suggestion.
        waitUntil { search.adapter.count == 1 }
        // The drop-down may not be up after setText, so it is forced open to get a list to tap.
        if (!search.isPopupShowing) search.showDropDown()
        // The user taps the one suggestion in the drop-down list.
        val list = windowViews().filterIsInstance<ListView>().first { it.adapter === search.adapter }
        waitUntil { list.childCount == 1 }
        list.performItemClick(list.getChildAt(0), 0, 0)
        // The pick narrows the rows to the suggestion's category, Vlog.
        waitUntil { rows.adapter!!.itemCount == 1 }
        assertEquals("Vlog", rows.row(0).findViewById<TextView>(R.id.tv_title).text.toString())

        // Cancel clears the filter and all three rows come back.
        fragment.binding.cancelTxt.performClick()
        waitUntil { rows.adapter!!.itemCount == 3 }
    }

    @Test
    fun freeTemplateInACategoryRowOpensTheEditor() {
        val (screen, rows) = categoryRows()
        // The first template of the first row, Gaming, is free.
        templates(rows.row(0)).row(0).performClick()

        editorOpenedFrom(screen)
        // The editor receives the template through Constants.templateModel; position 0 carries the
        // id 1.
        assertEquals(CategoryTemplatedModel("Gaming", "1"), Constants.templateModel!!.category)
    }

    @Test
    fun lockedTemplateOfACategoryOffersUnlockOrPremium() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TabbedCategoryActivity::class.java).putExtra("catName", "Gaming")
        val category = open<TabbedCategoryActivity>(intent)
        val pages = { category.supportFragmentManager.fragments.filterIsInstance<TabbedTemplatesFragment>() }
        // The page for Gaming may not exist right after the screen opens, so the test waits for
        // it.
        waitUntil { pages().any { it.categoryModel!!.name == "Gaming" } }
        val page = pages().first { it.categoryModel!!.name == "Gaming" }
        // Gaming has 6 templates: the first 3 are free, the last row is one of the others.
        val locked = page.binding.templatesRecycler.row(5)
        // Locked templates show the premium icon.
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.ic_premium_temp).visibility)
        locked.performClick()

        // No rewarded ad is to be had, so watching one unlocks nothing.
        shownDialog()!!.findViewById<View>(R.id.videoBtn).performClick()
        // Lets work posted by the video tap run before checking that no screen was started.
        waitUntil { true }
        assertEquals(null, category.started())
        locked.performClick()
        // A second tap on the locked item brings the dialog back, and its buy button starts
        // PremiumActivity.
        shownDialog()!!.findViewById<View>(R.id.buyBtn).performClick()
        assertEquals(PremiumActivity::class.java.name, category.started()!!.component!!.className)

        // Once the user counts as premium, the same tap skips the dialog and opens the editor.
        Constants.premiumUser = true
        locked.performClick()
        editorOpenedFrom(category)
    }

    @Test
    fun youtubePostOpensInTheEditor() {
        val (screen, posts) = container<YoutubePostsFragment>(Constants.YOUTUBE_POSTS)
        waitUntil { posts.binding.recycler.adapter!!.itemCount == 4 }
        // The posts list has four items, and its first opens the editor with id 1 under
        // YouTubePosts.
        posts.binding.recycler.row(0).performClick()

        editorOpenedFrom(screen)
        assertEquals(CategoryTemplatedModel("YouTubePosts", "1"), Constants.templateModel!!.category)
    }

    @Test
    fun youtubeStoryOpensInTheEditorWhenFree() {
        val (screen, stories) = container<YoutubeStoriesFragment>(Constants.YOUTUBE_STORIES)
        waitUntil { stories.binding.recycler.adapter!!.itemCount == 4 }
        // Only the first story is free.
        stories.binding.recycler.row(1).performClick()
        // A locked story shows the dialog with a buy button, dismissed before the free story is
        // tapped.
        assertTrue(shownDialog()!!.findViewById<View>(R.id.buyBtn).isShown)
        shownDialog()!!.dismiss()
        stories.binding.recycler.row(0).performClick()

        editorOpenedFrom(screen)
        assertEquals(CategoryTemplatedModel("YouTubeStories", "1"), Constants.templateModel!!.category)
    }
}
