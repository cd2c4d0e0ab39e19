/*
 * Wraps a Firebase database query as LiveData of slider entries. It listens only between onActive
 * and onInactive, so the query is watched only while observers are active, and each change
 * rebuilds the full list from the snapshot's children.
 */
package com.example.postermaker.ui.Premium.data

import androidx.lifecycle.LiveData
import com.example.postermaker.ui.Premium.model.PremiumSliderModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class PremiumSliderLiveData(private val query: Query) : LiveData<List<PremiumSliderModel>>() {

    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val offerList = ArrayList<PremiumSliderModel>()
            for (ds in snapshot.children) {
                try {
                    // Children that throw while mapping are printed and skipped, and null results
                    // are dropped, so the list may be shorter than the snapshot or empty.
                    val offer = ds.getValue(PremiumSliderModel::class.java)
                    if (offer != null) {
                        offerList.add(offer)
                    }
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
            }

            value = offerList
        }

        override fun onCancelled(error: DatabaseError) {
            // Errors are ignored
        }
    }
}
