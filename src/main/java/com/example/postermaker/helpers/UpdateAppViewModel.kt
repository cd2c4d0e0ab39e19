/*
 * Keeps one UpdateAppLiveData bound to the config/android/version node. Because the ViewModel
 * outlives configuration changes, observers reuse the same LiveData and its listener.
 */
package com.example.postermaker.helpers

import androidx.lifecycle.ViewModel
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class UpdateAppViewModel: ViewModel() {

    private val ref: DatabaseReference = FirebaseDatabase.getInstance().getReference("config").child("android").child("version")
    private val updateApp: UpdateAppLiveData

    init {
        updateApp = UpdateAppLiveData(ref)
    }

   /**
    * Returns the same instance on every call.
    */
   fun getUpdateAppData() = updateApp

}
