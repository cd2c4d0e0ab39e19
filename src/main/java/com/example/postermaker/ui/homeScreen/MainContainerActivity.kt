/*
 * Reads a screen key from the launching intent and fills one shared container with the matching
 * fragment, setting the heading text to go with it. The key is read once in onCreate, so the
 * fragment and title are fixed for this activity instance. The back button closes the activity,
 * and the premium button opens the premium screen only for users who are not premium.
 */
package com.example.postermaker.ui.homeScreen

import android.os.Bundle
import android.view.LayoutInflater
import com.example.postermaker.R
import com.example.postermaker.databinding.ActivityMainContainerBinding
import com.example.postermaker.extensions.getPremiumIntent
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.Constants
import com.example.postermaker.ui.coverMaker.presentation.CoverSizeFragment
import com.example.postermaker.ui.customDesign.CustomTemplateFragment
import com.example.postermaker.ui.draft.presentation.DraftsFragment
import com.example.postermaker.ui.favourites.FavouritesFragment
import com.example.postermaker.ui.youtubePosts.presentation.YoutubePostsFragment
import com.example.postermaker.ui.youtubeStories.presentation.YoutubeStoriesFragment

class MainContainerActivity : BaseActivity() {
    /**
     * Holds the screen key chosen in onCreate; it starts empty and is compared against the screen
     * keys defined in Constants.
     */
    var whichScreen: String? = ""

    lateinit var binding : ActivityMainContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // With no extra at all, the main screen is the default; when the extra is present, its
        // string value is used as given, so an intent carrying DRAFTS_SCREEN shows DraftsFragment
        // under the drafts title.
        whichScreen = if (intent.hasExtra(Constants.WHICH_SCREEN_TO_SHOW)){
            intent.getStringExtra(Constants.WHICH_SCREEN_TO_SHOW)
        }else{
            Constants.MAIN_SCREEN
        }

        if (whichScreen == Constants.MAIN_SCREEN){
            // Each branch uses replace rather than add, so whatever fragment was already in the
            // container is removed before the new one goes in.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, MainFragment.newInstance()).commit()
            binding.headingTitle.text = resources.getString(R.string.yt_templates)
        }else if (whichScreen == Constants.CUSTOM_SCREEN){
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, CustomTemplateFragment.newInstance()).commit()
            binding.headingTitle.text = resources.getString(R.string.custom)
        }else if (whichScreen == Constants.DRAFTS_SCREEN){
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, DraftsFragment.newInstance()).commit()
            binding.headingTitle.text = resources.getString(R.string.drafts)
        }
        else if (whichScreen == Constants.FAVOURITE_SCREEN){
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, FavouritesFragment.newInstance()).commit()
            binding.headingTitle.text = resources.getString(R.string.favourites)
        }
        else if (whichScreen == Constants.COVER_MAKER){
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, CoverSizeFragment.newInstance()).commit()
            binding.headingTitle.text = resources.getString(R.string.choose_your_size)
        }
        else if (whichScreen == Constants.YOUTUBE_POSTS){
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, YoutubePostsFragment.newInstance()).commit()
            binding.headingTitle.text = resources.getString(R.string.instagram_posts)
        }
        else if (whichScreen == Constants.YOUTUBE_STORIES){
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, YoutubeStoriesFragment.newInstance()).commit()
            binding.headingTitle.text = resources.getString(R.string.instagram_stories)
        }
        binding.backBtn.setOnClickListener { finish() }

        // Premium users get no reaction from this button; others see the premium screen open with
        // the slide_in_to_top animation, and the 0 argument disables the exit animation.
        binding.icPremiumBtn.setOnClickListener {
            if (Constants.isPremiumUser) return@setOnClickListener
            startActivity(getPremiumIntent())
            overridePendingTransition(R.anim.slide_in_to_top, 0)

        }
    }
}
