/*
 * Stores a draft through the drafts DAO, and must be called from a coroutine.
 */
package com.example.postermaker.ui.editing

import com.example.postermaker.data.room.AppDatabase
import com.example.postermaker.ui.draft.model.DraftModel

internal suspend fun saveDraftModel(db: AppDatabase, model: DraftModel) {
    db.daoDrafts().insert(model)
}
