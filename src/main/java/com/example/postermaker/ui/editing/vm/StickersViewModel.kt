/*
 * Holds a StickersLiveData built on the Stickers database node, sorted by each child's index, for
 * observers of this view model.
 */
package com.example.postermaker.ui.editing.vm

import androidx.lifecycle.ViewModel
import com.example.postermaker.ui.editing.data.StickersLiveData
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

class StickersViewModel : ViewModel() {

    private val ref: Query = FirebaseDatabase.getInstance().getReference("Stickers").orderByChild("index")
    val stickers = StickersLiveData(ref)
}
