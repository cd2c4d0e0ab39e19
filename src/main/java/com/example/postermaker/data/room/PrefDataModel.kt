/*
 * Room entity for pref_data holding a premium flag per row, keyed by id.
 */
package com.example.postermaker.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pref_data")
class PrefDataModel {
    @PrimaryKey
    var id: Int? = null
    var isPremium: Boolean = false

    companion object {
        /**
         * Because this is a getter, every access returns a new instance.
         */
        val Default: PrefDataModel
            get() = PrefDataModel().apply {
                isPremium = false
                id = 1
            }
    }
}
