/*
 * Builds two live data objects, one over the YouTubeStories node and one over the YouTubePosts
 * node of the default Firebase database, for fragments to observe.
 */
package com.example.postermaker.ui.youtubePosts.vm

import androidx.lifecycle.ViewModel
import com.example.postermaker.ui.youtubePosts.data.YoutubePostsStoriesLiveData
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class YoutubePostsStoriesViewModel : ViewModel() {
    val youtubeStories: YoutubePostsStoriesLiveData
    val youtubePosts: YoutubePostsStoriesLiveData
    private val refStories: DatabaseReference =
        FirebaseDatabase.getInstance().getReference("YouTubeStories")
    private val refPosts: DatabaseReference =
        FirebaseDatabase.getInstance().getReference("YouTubePosts")

    /**
     * Runs after the reference properties above, because Kotlin initializes properties and init
     * blocks in declaration order.
     */
    init {
        youtubeStories = YoutubePostsStoriesLiveData(refStories)
        youtubePosts = YoutubePostsStoriesLiveData(refPosts)
    }
}
