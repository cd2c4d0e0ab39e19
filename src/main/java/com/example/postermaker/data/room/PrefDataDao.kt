/*
 * Reads and writes pref_data. updatePrefData writes the row with id 1, and getPrefDataModel reads
 * the first row, falling back to Default when the table is empty.
 */
package com.example.postermaker.data.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PrefDataDao {

    @Query("SELECT * FROM pref_data")
    fun getAll(): MutableList<PrefDataModel?>?

    @Query("SELECT * FROM pref_data")
    fun get(): List<PrefDataModel?>

    @Delete
    fun delete(data: PrefDataModel?)

    @Update
    fun update(data: PrefDataModel?): Int

    @Query("DELETE FROM pref_data")
    fun deleteAll(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: PrefDataModel?)

    /**
     * Default is a new object and is not written to the table, so an empty table stays empty until
     * updatePrefData runs.
     */
    fun getPrefDataModel() = get().firstOrNull() ?: PrefDataModel.Default

    /**
     * Targets row id 1, the same id Default uses; insert replaces that row when it exists.
     */
    fun updatePrefData(isPremium: Boolean) = insert(PrefDataModel().apply {
        id = 1
        this.isPremium = isPremium
    })
}
