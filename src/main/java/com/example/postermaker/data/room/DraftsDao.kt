/*
 * Room accessors for the draft_template table. Room generates the SQL for delete, update and
 * insert, matching rows by DraftModel's primary key.
 */
package com.example.postermaker.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.postermaker.ui.draft.model.DraftModel

@Dao
interface DraftsDao {

    /**
     * The LiveData emits again whenever the table changes.
     */
    @Query("SELECT * FROM draft_template")
    fun getAll(): LiveData<List<DraftModel>>

    @Delete
    fun delete(data: DraftModel?)

    /**
     * Returns how many rows matched; 0 means no row had that key.
     */
    @Update
    fun update(data: DraftModel?): Int

    @Query("DELETE FROM draft_template")
    fun deleteAll(): Int

    /**
     * A draft opened again keeps its id, so saving it replaces its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: DraftModel?)
}
