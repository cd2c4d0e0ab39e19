/*
 * Exposes a Firebase query as LiveData holding a list of sticker category models. The listener is
 * attached only while the LiveData has active observers and removed when it has none. Each
 * snapshot rebuilds the whole list from the query's children.
 */
package com.example.postermaker.ui.editing.data

import androidx.lifecycle.LiveData
import com.example.postermaker.ui.editing.model.StickersModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class StickersLiveData(
    private val query: Query
) : LiveData<List<StickersModel>>() {
    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val data: MutableList<StickersModel> = ArrayList()
            for (child in snapshot.children) {
                try {
                    // A child that fails to map is printed and skipped, and a null result is
                    // dropped, so one bad entry does not stop the rest of the list.
                    val mData = child.getValue(StickersModel::class.java)
                    if (mData != null) {
                        data.add(mData)
                    }
                } catch (ob: Exception) {
                    println(ob.localizedMessage)
                }
            }
            value = data
        }

        override fun onCancelled(error: DatabaseError) {}
    }
}
