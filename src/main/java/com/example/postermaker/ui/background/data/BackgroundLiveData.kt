/*
 * Turns a Firebase query into LiveData of background categories. While the LiveData has active
 * observers, a value listener stays attached, and each data change rebuilds the whole list from
 * the snapshot's children.
 */
package com.example.postermaker.ui.background.data

import androidx.lifecycle.LiveData
import com.example.postermaker.ui.background.model.BackgroundCatModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class BackgroundLiveData(private val query: Query) : LiveData<List<BackgroundCatModel>>() {
    private val listener = MyValueEventListener()

    /**
     * The listener is attached only while observers are active and removed in onInactive, so no
     * updates arrive when nothing observes.
     */
    override fun onActive() {
        query.addValueEventListener(listener)
    }
    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {}
        override fun onDataChange(snapshot: DataSnapshot) {
            val list = mutableListOf<BackgroundCatModel>()
            for (snapShot in snapshot.children) {
                // A child that fails to map is logged and skipped, so the rest of the list still
                // loads.
                try {

                    snapShot.getValue(BackgroundCatModel::class.java)?.let {
                        list.add(it)
                    }
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
            }
            // Replaces the previous list wholesale; a snapshot with no children gives an empty
            // list.
            value = list
        }
    }
}
