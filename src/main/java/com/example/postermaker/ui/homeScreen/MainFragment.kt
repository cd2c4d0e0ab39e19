/*
 * Runs the home screen: a vertical list of template categories, a horizontal category strip, a tag
 * search box and three top tabs that switch the main recycler between category sections and
 * two-column YouTube post and story grids. onCreateView inflates the binding and then calls
 * initViews, which wires all observers and listeners. categoryList holds what is on screen, and
 * tempList keeps the full category set that search results and cancels rebuild from. The tag
 * suggestions load in the background from a JSON file. Non-premium users also get a banner ad, and
 * the host activity, if it implements SendCallback, is told when to show or hide its bottom bar.
 */
package com.example.postermaker.ui.homeScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.postermaker.R
import com.example.postermaker.databinding.FragmentMainBinding
import com.example.postermaker.extensions.from
import com.example.postermaker.extensions.generateLayoutParams
import com.example.postermaker.extensions.getPremiumIntent
import com.example.postermaker.extensions.showToast
import com.example.postermaker.extensions.toPx
import com.example.postermaker.extensions.update
import com.example.postermaker.helpers.AdConfig
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.FileManager
import com.example.postermaker.helpers.MixPanelClass
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.Search.model.SearchTagsModel
import com.example.postermaker.ui.editing.util.TemplateUtils
import com.example.postermaker.ui.homeScreen.presentation.UpperCategoryAdapter
import com.example.postermaker.ui.tabbedCategories.TabbedCategoryActivity
import com.example.postermaker.ui.templates.model.CategoryModel
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.presentation.TemplatesParentAdapter
import com.example.postermaker.ui.templates.vm.TemplatesViewModel
import com.example.postermaker.ui.utils.recyclerview.RecyclerBottomMargin
import com.example.postermaker.ui.youtubePosts.model.YoutubePostsStoriesModel
import com.example.postermaker.ui.youtubePosts.presentation.YoutubePostsAdapter
import com.example.postermaker.ui.youtubePosts.vm.YoutubePostsStoriesViewModel
import com.example.postermaker.ui.youtubeStories.presentation.YoutubeStoriesAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainFragment : Fragment() {

    /**
     * Assigned in onCreateView before initViews runs; every other method reads it, so none may run
     * before that.
     */
    lateinit var binding: FragmentMainBinding

    /**
     * Stays uninitialized until the tags file has been copied and parsed; the categories observer
     * checks isInitialized before filtering against it.
     */
    lateinit var searchTagModel: SearchTagsModel
    internal lateinit var sectionAdapter: TemplatesParentAdapter

    private lateinit var youtubeStoriesAdapter: YoutubeStoriesAdapter
    private lateinit var youtubePostsAdapter: YoutubePostsAdapter
    /**
     * Null until YoutubePostsStoriesViewModel delivers a value; the posts and stories adapters are
     * built from whatever value is here when their tab is tapped.
     */
    private var youtubePostsModel: YoutubePostsStoriesModel? = null
    private var youtubeStoriesModel: YoutubePostsStoriesModel? = null

    /**
     * The list the adapters show. filterTemplates and cancelSearchNow replace it with a new
     * object, while the categories observer refills it in place.
     */
    internal var categoryList: MutableList<CategoryModel> = mutableListOf()
    /**
     * The full, unfiltered category set; search results are picked from it and cancelling restores
     * from it.
     */
    internal var tempList: MutableList<CategoryModel> = mutableListOf()

    /**
     * Every tag value from the tags file, flattened and with duplicates kept; it feeds the search
     * box's suggestion dropdown.
     */
    var allTagsOfApp: ArrayList<String> = arrayListOf()
    private lateinit var upperCategoryAdapter : UpperCategoryAdapter


    /**
     * Leaves search mode: it clears the text, hides the keyboard and the cross and cancel
     * controls, shows the host's bottom bar again and puts back the full category list. Tabs 1 and
     * 2 also call it.
     */
    private fun cancelSearchNow() {

        binding.searchEdit.setText("")
        binding.searchEdit.clearFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
        binding.crossIcSearch.visibility = View.GONE
        binding.cancelTxt.visibility = View.GONE
        mSendCallback?.sendData("bottomBar", View.VISIBLE)
        // This is a copy, not an alias. The categories observer refills categoryList in place,
        // and that must not empty tempList.
        categoryList = ArrayList(tempList)
        // setUpperCategoryAdapter follows because categoryList is now a different object, so the
        // strip's adapter has to be rebuilt to point at it.
        sectionAdapter.setValue(categoryList)
        sectionAdapter.notifyDataSetChanged()
        setUpperCategoryAdapter()
    }

    /**
     * Shows only the categories whose tags include the query. Each tags map goes from category
     * name to tag values, and a value must contain the query as a whole element. Example: with
     * {"Birthday": ["cake", "party"]}, a query of "party" gives ["Birthday"], but "par" gives
     * nothing.
     */
    private fun filterTemplates(string: String) {
        categoryList = mutableListOf()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val categories =
                searchTagModel.tags.flatMap { tagMap -> tagMap.filterValues { it.contains(string) }.keys }

            // Category names are resolved against tempList. Names missing from it are skipped, and
            // checkIfAlreadyExists drops a name already matched from another tags map.
            for (category in categories) {
                tempList.find { it.name == category }
                    ?.also { if (!checkIfAlreadyExists(it)) categoryList.add(it) }
            }

            launch(Dispatchers.Main) {
                // When nothing matches, the full list is shown rather than an empty screen.
                if (categoryList.isEmpty()) {
                    categoryList = ArrayList(tempList)
                }
                sectionAdapter.setValue(categoryList)
                sectionAdapter.notifyDataSetChanged()
                setUpperCategoryAdapter()
            }
        }
    }

    private fun initViews() {
        // Suggestions start showing after one typed character.
        binding.searchEdit.threshold = 1
        setupBannerAd()

        // Only caches the latest models; nothing is redrawn here, so an open posts or stories tab
        // keeps the model it was built with.
        ViewModelProvider(this)[YoutubePostsStoriesViewModel::class.java].apply {
            youtubeStories.observe(viewLifecycleOwner) { youtubeStoriesModel = it }
            youtubePosts.observe(viewLifecycleOwner) { youtubePostsModel = it }
        }

        ViewModelProvider(this)[TemplatesViewModel::class.java].apply {
            // LiveData only delivers once the view lifecycle is started, which is after initViews
            // returns. That is why sectionAdapter and upperCategoryAdapter, assigned further down,
            // already exist when this runs.
            categories.observe(viewLifecycleOwner) { categories ->
                categoryList.update(categories)
                tempList.update(categoryList)
                sectionAdapter.setValue(categoryList)

                // When the host activity was started with a catName extra, the list scrolls to
                // that category, but only while the sections adapter is the one shown.
                if (activity?.intent!!.hasExtra("catName")) {
                    val catPosition =
                        categoryList.indexOfFirst { it.name == activity?.intent!!.getStringExtra("catName") }
                    if (binding.recycler.adapter is TemplatesParentAdapter) {
                        binding.recycler.scrollToPosition(catPosition)
                    }
                }

                upperCategoryAdapter.notifyDataSetChanged()
                // New category data would otherwise replace an active search result, so the
                // current query is applied again once the tags have loaded.
                if (::searchTagModel.isInitialized && binding.searchEdit.text.toString().isNotEmpty()) {
                    filterTemplates(binding.searchEdit.text.toString())
                }
            }
        }

        sectionAdapter = TemplatesParentAdapter()
        // Items past freeCount load as locked for non-premium users. freeCount is 3 in premium
        // locales, otherwise half the category count. Example: count 10 gives freeCount 5, so item
        // 5 is free and item 6 is locked.
        sectionAdapter.onClickListener = { category: CategoryModel, i: Int ->
            val freeCount =
                if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (category.count / 2).toInt()
            val categoryData = CategoryTemplatedModel(category.name, i.toString())
            activity?.let {
                TemplateUtils.loadTemplate(
                    it,
                    categoryData,
                    i > freeCount && !Constants.isPremiumUser()
                )
            }
        }

        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = sectionAdapter
        // This margin decoration is added once here; the tab-switch paths check
        // itemDecorationCount so that switching tabs does not stack more copies.
        binding.recycler.addItemDecoration(RecyclerBottomMargin(20))

        binding.categoriesRecycler.layoutManager = LinearLayoutManager(
            binding.categoriesRecycler.context, LinearLayoutManager.HORIZONTAL, false
        )
        setUpperCategoryAdapter()
        binding.categoriesRecycler.adapter = upperCategoryAdapter

        // The callback does nothing when the copy fails, so the search box then has no
        // suggestions.
        FileManager.shared.copyTagsFileToStorage(requireContext(), object : FileManager.TagsExtractionListener {
            override fun onCompletion(success: Boolean) {
                if (success) {
                    // Uses the fragment's lifecycleScope, not the view's, so parsing outlives a
                    // destroyed view; the UI work is posted back to Main.
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            val file = File(Properties.storagePath + "/tags1/tags.json")
                            val jsonString = FileManager.shared.readJsonFile(file)
                            searchTagModel = SearchTagsModel.fromJson(jsonString)

                            searchTagModel.tags.forEach {
                                Log.v("SearchTagModel__","Tag:${searchTagModel.tags.get(0)}")

                            }


                            // Cleared first so a second completion does not duplicate the
                            // suggestions.
                            allTagsOfApp.clear()
                            searchTagModel.tags.forEach {
                                it.entries.forEach { entry ->
                                    print(entry.value)
                                    print(entry.key)

                                    entry.value.forEach { value ->
                                        allTagsOfApp.add(value)
                                    }
                                }
                            }

                            launch(Dispatchers.Main) {
                                // If the fragment is no longer attached, context is null and the
                                // search box is given a null adapter.
                                binding.searchEdit.setAdapter(
                                    context?.let {
                                        ArrayAdapter(
                                            it,
                                            R.layout.layout_search_list_item,
                                            allTagsOfApp
                                        )
                                    }
                                )
                            }
                        } catch (e: Exception) {
                            // A read or parse error leaves searchTagModel unset and shows a
                            // generic toast.
                            Log.v("SearchTagModel__","Error:$e")
                            e.printStackTrace()
                            launch(Dispatchers.Main){
                                activity?.showToast(resources.getString(R.string.something_went_wrong))
                            }

                        }
                    }
                }
            }
        })


        // Picking a suggestion filters by the full tag text; the analytics call is wrapped so that
        // a failure there cannot break the filter.
        binding.searchEdit.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, view, position, id ->
                filterTemplates(adapterView.getItemAtPosition(position).toString())

                try {
                    MixPanelClass.shared.searchPerformed(
                        adapterView.getItemAtPosition(position).toString(), false
                    )
                } catch (exception: Exception) {
                    // analytics failures are ignored
                }
            }

        // Clears the query and brings back the sections list if a YouTube grid was showing.
        // categoryList is left as the last filtered result; only cancelSearchNow restores it.
        binding.crossIcSearch.setOnClickListener {
            binding.searchEdit.setText("")
            binding.crossIcSearch.visibility = View.GONE

            if (!(binding.recycler.adapter is TemplatesParentAdapter)) {
                binding.recycler.adapter = sectionAdapter
                binding.recycler.layoutManager = LinearLayoutManager(context)
                if (binding.recycler.itemDecorationCount == 0) binding.recycler.addItemDecoration(RecyclerBottomMargin(20))
            }
        }

        binding.cancelTxt.setOnClickListener {
            cancelSearchNow()
        }
        // Returning false lets the normal touch handling (cursor, dropdown) go on after focus is
        // requested.
        binding.searchEdit.setOnTouchListener { _, _ ->
            binding.searchEdit.requestFocus()
            false
        }

        // On gaining focus, search mode starts: cancel appears and the host hides its bottom bar.
        // The posted check requests focus again if something took it during this same pass.
        binding.searchEdit.setOnFocusChangeListener { _, hasFocus ->

            if (hasFocus) {
                binding.cancelTxt.visibility = View.VISIBLE
                mSendCallback?.sendData("bottomBar", View.GONE)

                binding.searchEdit.post {
                    if (!binding.searchEdit.hasFocus()) {
                        binding.searchEdit.requestFocus()
                        binding.searchEdit.requestFocusFromTouch()
                    }
                }

            }
        }

        // youtube posts and stories setup
        ((selectTopUpperBtns(0)))
        // The tab handlers first restyle the buttons and search area, then swap the recycler's
        // adapter.
        binding.ytThumbnailsBtnMain.setOnClickListener {
            selectTopUpperBtns(0)
            selectYTThumbnailsTab()
        }
        binding.youtubePostBtnMain.setOnClickListener {
            selectTopUpperBtns(1)
            selectYTPostsTab()
        }
        binding.youtubeStoriesBtnMain.setOnClickListener {
            selectTopUpperBtns(2)
            selectYTStoriesTab()
        }

        // Each tab tile gets its own three-colour gradient through the from extension, with the
        // _4sdp dimension as the last argument.
        binding.ytThumbnailsBgLayout.background = GradientDrawable().from(
            "#B24592",
            "#D25285",
            "#F15F79",
            resources.getDimension(R.dimen._4sdp)
        )

        binding.youtubePostsBgLayout.background = GradientDrawable().from(
            "#185A9D",
            "#2E95A0",
            "#43CEA2",
            resources.getDimension(R.dimen._4sdp)
        )

        binding.youtubeStoriesBgLayout.background = GradientDrawable().from(
            "#7B4397",
            "#AC3363",
            "#DC2430",
            resources.getDimension(R.dimen._4sdp)
        )
    }

    /**
     * Resets all three button backgrounds so that only the selected one (0 thumbnails, 1 posts, 2
     * stories) is bordered. Any other value leaves all three plain and the search area unchanged.
     */
    private fun selectTopUpperBtns(pos: Int) {
        binding.ytThumbnailsBtnMain.background = null
        binding.youtubePostBtnMain.background = null
        binding.youtubeStoriesBtnMain.background = null

        when (pos) {
            0 -> {
                binding.ytThumbnailsBtnMain.background =
                    resources.getDrawable(R.drawable.main_top_btns_bordered_bg)

                binding.searchLayout.visibility = View.VISIBLE
                binding.categoriesRecycler.visibility = View.VISIBLE
            }

            1 -> {
                binding.youtubePostBtnMain.background =
                    resources.getDrawable(R.drawable.main_top_btns_bordered_bg)


                // Search only applies to the category sections, so it is cancelled and hidden on
                // this tab.
                cancelSearchNow()
                binding.searchLayout.visibility = View.GONE
                binding.categoriesRecycler.visibility = View.GONE
            }

            2 -> {
                binding.youtubeStoriesBtnMain.background =
                    resources.getDrawable(R.drawable.main_top_btns_bordered_bg)


                cancelSearchNow()
                binding.searchLayout.visibility = View.GONE
                binding.categoriesRecycler.visibility = View.GONE
            }
        }
    }

    /**
     * A new adapter is built on every tap, from the posts model cached at that moment. If the
     * model has not arrived yet, the adapter gets null.
     */
    private fun selectYTPostsTab() {
        binding.recycler.layoutManager = GridLayoutManager(binding.recycler.context, 2)

        youtubePostsAdapter = YoutubePostsAdapter(youtubePostsModel) {
            // Only items 0 and 1 are free; for a non-premium user, item 2 and later are passed as
            // locked.
            youtubePostsModel?.let { youtubePosts ->
                activity?.let { act ->
                    TemplateUtils.loadTemplate(
                        act,
                        CategoryTemplatedModel(youtubePosts.name, it.toString()),
                        it > 1 && !Constants.isPremiumUser()
                    )
                }
            }
        }
        binding.recycler.adapter = youtubePostsAdapter
    }

    /**
     * Same as the posts tab: a two-column grid built from the stories model cached at that moment,
     * with items past index 1 locked for non-premium users.
     */
    private fun selectYTStoriesTab() {
        binding.recycler.layoutManager = GridLayoutManager(binding.recycler.context, 2)

        youtubeStoriesAdapter = YoutubeStoriesAdapter(youtubeStoriesModel) {
            youtubeStoriesModel?.let { youtubeStories ->
                activity?.let { act ->
                    TemplateUtils.loadTemplate(
                        act,
                        CategoryTemplatedModel(youtubeStories.name, it.toString()),
                        it > 1 && !Constants.isPremiumUser()
                    )
                }
            }
        }
        binding.recycler.adapter = youtubeStoriesAdapter
    }

    private fun selectYTThumbnailsTab() {
        // The adapter is only replaced when another one is showing, so returning to this tab keeps
        // the sections list's scroll state.
        if (!(binding.recycler.adapter is TemplatesParentAdapter)) {
            binding.recycler.adapter = sectionAdapter
            binding.recycler.layoutManager = LinearLayoutManager(context)
            if (binding.recycler.itemDecorationCount == 0) binding.recycler.addItemDecoration(RecyclerBottomMargin(20))
        }
    }

    /**
     * Rebuilt whenever categoryList is replaced, since the adapter holds the list object it was
     * given. The click handler reads categoryList at click time and opens TabbedCategoryActivity
     * on that category.
     */
    internal fun setUpperCategoryAdapter() {
        upperCategoryAdapter = UpperCategoryAdapter(categoryList) {
            startActivity(
                Intent(context, TabbedCategoryActivity::class.java).putExtra(
                    "catName",
                    categoryList[it].name
                )
            )
        }
        binding.categoriesRecycler.adapter = upperCategoryAdapter
    }

    /**
     * Premium users get no ad area at all. Otherwise the close icon opens the premium screen
     * instead of dismissing the ad.
     */
    private fun setupBannerAd() {
        if (Constants.isPremiumUser()) {
            binding.run {
                adLayoutMainFragment.visibility = View.GONE
                crossIcHomeAd.visibility = View.GONE
            }
        } else {
            binding.run {
                adLayoutMainFragment.visibility = View.VISIBLE
                crossIcHomeAd.visibility = View.VISIBLE

                crossIcHomeAd.setOnClickListener {
                    activity?.let { act ->
                        act.startActivity(act.getPremiumIntent())
                        act.overridePendingTransition(R.anim.slide_in_to_top, 0)
                    }
                }

                // Ad unit ids are observed with the fragment view lifecycle as owner. An empty id
                // shows no ad. removeAllViews keeps later ids from stacking banners.
                AdConfig.BANNER_ID.observe(viewLifecycleOwner) {
                    if (it.isNotEmpty()) {
                        adLayoutMainFragment.removeAllViews()
                        val adView = AdView(adLayoutMainFragment.context)
                        adView.setAdSize(AdSize.BANNER)
                        adView.adUnitId = it
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the four 8.toPx() values
                        // are passed on to the extension.
                        adView.layoutParams = adLayoutMainFragment.generateLayoutParams(
                            -1, -2, 8.toPx(), 8.toPx(), 8.toPx(), 8.toPx()
                        )
                        adLayoutMainFragment.addView(adView)
                        adView.loadAd(AdRequest.Builder().build())
                    }
                }
            }
        }
    }

    /**
     * Matches on name only, against what is currently on screen, not against tempList.
     */
    fun checkIfAlreadyExists(newModel: CategoryModel): Boolean = categoryList.any {
        it.name == newModel.name
    }

    /**
     * Null when the host activity does not implement SendCallback; every call site uses ?. so the
     * bottom-bar toggling is then skipped.
     */
    var mSendCallback: SendCallback? = null

    interface SendCallback {
        fun sendData(type: String, visibility: Int?)
    }

    /**
     * The cast to SendCallback throws ClassCastException, a RuntimeException, when the host does
     * not implement it; that is caught so the callback stays null. A context that is not an
     * Activity still throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = context as Activity
        try {
            mSendCallback = activity as SendCallback
        } catch (e: RuntimeException) {
            // host activity does not implement SendCallback
        }
    }
    /**
     * Takes no arguments; the catName scroll target is read from the host activity's intent
     * instead.
     */
    companion object {
        @JvmStatic
        fun newInstance() = MainFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View  {

        // The binding has to exist before initViews, because initViews reads binding throughout.
        binding = FragmentMainBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }
}
