/*
 * Builds a query on the Backgrounds node, sorted by each child's index field, and shares one
 * LiveData of its categories with the UI.
 */
package com.example.postermaker.ui.background.vm

import androidx.lifecycle.ViewModel
import com.example.postermaker.ui.background.data.BackgroundLiveData
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

class BackgroundsViewModel : ViewModel() {
    private val ref: Query = FirebaseDatabase.getInstance().getReference("Backgrounds").orderByChild("index")
    val backgrounds = BackgroundLiveData(ref)

}
