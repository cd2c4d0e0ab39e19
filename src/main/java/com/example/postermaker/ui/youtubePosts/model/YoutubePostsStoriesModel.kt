/*
 * Plain Serializable holder; because every field has a default, it has the no-argument constructor
 * that Firebase maps into.
 */
package com.example.postermaker.ui.youtubePosts.model

import java.io.Serializable

class YoutubePostsStoriesModel(
    var name: String = "",
    var displayName: String = "",
    var count: Int = 0,
) : Serializable
