/*
 * Exposes draft records from the app database to the UI. Reads come back as LiveData from the
 * drafts DAO. Single deletions run on the IO dispatcher inside viewModelScope.
 */
package com.example.postermaker.ui.draft.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.postermaker.data.room.AppDatabase
import com.example.postermaker.data.room.DraftsDao
import com.example.postermaker.ui.draft.model.DraftModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DraftViewModel(db: AppDatabase) : ViewModel() {
    private val dao : DraftsDao = db.daoDrafts()

    /**
     * Runs on the calling thread, since no coroutine is launched here.
     */
    fun deleteAll() {
        dao.deleteAll()
    }

    fun deleteDraft(item : DraftModel){
        viewModelScope.launch (Dispatchers.IO){
            dao.delete(item)
        }
    }

    fun getAll() : LiveData<List<DraftModel>> {
        return dao.getAll()
    }
}
