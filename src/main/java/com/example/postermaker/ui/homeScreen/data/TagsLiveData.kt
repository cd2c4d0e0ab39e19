/*
 * Turns the children of a Firebase query into a live list of strings. It listens only while the
 * LiveData has active observers and replaces the whole list on every change.
 */
package com.example.postermaker.ui.homeScreen.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class TagsLiveData(private val query: Query) : LiveData<List<String>>() {
    override fun onActive() {
        query.addValueEventListener(listener)
    }


    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private val listener = MyValueEventListener()


    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val list = mutableListOf<String>()
            for (postsSnapShot in snapshot.children) {
                try {
                    // Null and empty strings are dropped, and a child that cannot be read as a
                    // String is printed and skipped, so the list may be shorter than the child
                    // count.
                    postsSnapShot.getValue(String::class.java)?.let {if (it.isNotEmpty()) list.add(it) }
                }catch (e:Exception){
                    println(e.localizedMessage)
                }
            }
            value = list
        }

        override fun onCancelled(error: DatabaseError) {}
    }
}
