/*
 * Exposes a Firebase query as LiveData of YoutubePostsStoriesModel. The value listener is attached
 * only while there are active observers and is removed when none remain. Each data change is
 * turned into a new model and set as the value.
 */
package com.example.postermaker.ui.youtubePosts.data

import androidx.lifecycle.LiveData
import com.example.postermaker.ui.youtubePosts.model.YoutubePostsStoriesModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class YoutubePostsStoriesLiveData(private val query: Query) :
    LiveData<YoutubePostsStoriesModel>() {
    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {

        override fun onDataChange(snapshot: DataSnapshot) {
            var model = YoutubePostsStoriesModel()
            try {
                // If the snapshot has no data or can't be mapped, the exception is printed and the
                // default model with count 0 is emitted instead.
                model = snapshot.getValue(YoutubePostsStoriesModel::class.java)!!
            } catch (e: Exception) {
                println(e.localizedMessage)
            }
            value = model
        }

        override fun onCancelled(error: DatabaseError) {}
    }
}
