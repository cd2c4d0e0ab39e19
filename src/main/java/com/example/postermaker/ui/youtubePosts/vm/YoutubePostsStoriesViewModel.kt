package com.example.postermaker.ui.youtubePosts.vm

import androidx.lifecycle.ViewModel
import com.example.postermaker.ui.youtubePosts.data.YoutubePostsStoriesLiveData
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

/**
 * Holds one LiveData per root node. They are built once per ViewModel, so observers reattach to
 * the same instances after a configuration change.
 */
class YoutubePostsStoriesViewModel : ViewModel() {
    val youtubeStoriesViewModel: YoutubePostsStoriesLiveData
    val youtubePostsViewModel: YoutubePostsStoriesLiveData
    private val refStories: DatabaseReference =
        FirebaseDatabase.getInstance().getReference("YouTubeStories")
    private val refPosts: DatabaseReference =
        FirebaseDatabase.getInstance().getReference("YouTubePosts")

    init {
        // DatabaseReference is a Query, so each wrapper gets the whole, unfiltered node.
        youtubeStoriesViewModel = YoutubePostsStoriesLiveData(refStories as Query)
        youtubePostsViewModel = YoutubePostsStoriesLiveData(refPosts as Query)
    }
}
