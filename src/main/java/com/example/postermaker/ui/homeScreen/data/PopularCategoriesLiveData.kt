/*
 * Exposes a Firebase query as a list of PopularCategoryModel entries that refreshes while
 * observed. The listener is attached when the LiveData gains an active observer and detached when
 * none remain, so database updates only arrive during that time. Each update rebuilds the whole
 * list.
 */
package com.example.postermaker.ui.homeScreen.data

import androidx.lifecycle.LiveData
import com.example.postermaker.ui.homeScreen.model.PopularCategoryModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class PopularCategoriesLiveData (private val query: Query) : LiveData<List<PopularCategoryModel>>() {
    override fun onActive() {
        query.addValueEventListener(listener)
    }


    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private val listener = MyValueEventListener()


    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val list = mutableListOf<PopularCategoryModel>()
            for (postsSnapShot in snapshot.children) {
                try {
                    // A child that fails to map to the model is printed and skipped, so one bad
                    // entry does not drop the rest.
                    postsSnapShot.getValue(PopularCategoryModel::class.java)?.let {list.add(it) }
                }catch (e:Exception){
                    println(e.localizedMessage)
                }
            }
            value = list
        }

        override fun onCancelled(error: DatabaseError) {}
    }
}
