/*
 * Reads the single CustomDesign/count value from Firebase Realtime Database when the view model is
 * created and publishes it as LiveData for the template list to observe.
 */
package com.example.postermaker.ui.customDesign.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class CustomTemplateViewModel : ViewModel() {

    private val ref: DatabaseReference = FirebaseDatabase.getInstance().getReference("CustomDesign").child("count")
    private val _templateCount = MutableLiveData<Long>()

    init {
        // A single-value listener fetches once, so later changes in the database never reach this
        // view model.
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                // Firebase delivers callbacks on the main thread, so setting value directly is
                // allowed here.
                _templateCount.value = 0
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing or non-Long value becomes 0, which leaves the list empty. On cancel,
                // 0 is posted as well.
                _templateCount.value = snapshot.value as? Long ?: 0
            }
        })
    }

    /**
     * Exposes the MutableLiveData itself, which means callers can also write to it.
     */
    val templateCount  get() = _templateCount

}
