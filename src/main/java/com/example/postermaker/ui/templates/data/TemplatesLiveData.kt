/*
 * Turns a Firebase query into observable category lists: the listener is attached only while
 * observers are active, and each snapshot is rebuilt into a new list that replaces the value.
 */
package com.example.postermaker.ui.templates.data

import androidx.lifecycle.LiveData
import com.example.postermaker.ui.templates.model.CategoryModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class TemplatesLiveData (private val query: Query) : LiveData<List<CategoryModel>>() {

    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {

        override fun onDataChange(snapshot: DataSnapshot) {
            val dataList = mutableListOf<CategoryModel>()
            for (dataSnapshot in snapshot.children){
                // A child that fails to convert is printed and skipped, so one malformed entry
                // does not drop the rest.
                try {
                    val post = dataSnapshot.getValue(CategoryModel::class.java)
                    post?.let {
                        dataList.add(it)
                    }
                } catch (e :Exception){
                    println(e.localizedMessage)
                }
            }
            // Assigned even when empty, so observers get an empty list instead of keeping stale
            // data.
            value = dataList
        }

        override fun onCancelled(error: DatabaseError) {

        }
    }
}
