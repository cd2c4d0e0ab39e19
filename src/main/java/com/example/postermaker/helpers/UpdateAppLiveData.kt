/*
 * Turns a Firebase Realtime Database query into LiveData of UpdateAppModel. The value listener is
 * attached only while the LiveData has active observers and is removed when none remain. Each
 * snapshot becomes a new model, and a missing or wrongly typed child falls back to false or an
 * empty string.
 */
package com.example.postermaker.helpers

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class UpdateAppLiveData(private val query: Query): LiveData<UpdateAppModel?>() {

    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener: ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A value stored under another type, such as the string "true", fails the safe cast
            // and becomes false.
            val status = snapshot.child("status").value as? Boolean ?: false
            val softUpdate = snapshot.child("softUpdate").value as? Boolean ?: false
            val version = snapshot.child("version").value as? String ?: ""
            // Firebase delivers these callbacks on the main thread, so setting value directly is
            // allowed here.
            value = UpdateAppModel(status, softUpdate, version)
        }

        /**
         * Nothing is emitted on cancellation, so observers keep the last value they received.
         */
        override fun onCancelled(error: DatabaseError) {

        }
    }
}
