/*
 * Lets the framework build DraftViewModel with a database argument, which its default factory
 * cannot supply.
 */
package com.example.postermaker.ui.draft.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.postermaker.data.room.AppDatabase

/**
 * Creates the DraftViewModel over the given database.
 */
class DraftViewModelFactory(private val db: AppDatabase) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class is rejected below.
        if (modelClass.isAssignableFrom(DraftViewModel::class.java)) {
            return DraftViewModel(db) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
