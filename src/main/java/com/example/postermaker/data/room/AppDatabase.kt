/*
 * Provides the app's single Room database, file client.db at schema version 3, with a draft table
 * and a preference table and a DAO for each. getInstance builds it once and reuses it. The
 * migrations upgrade older files one version at a time.
 */
package com.example.postermaker.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.postermaker.ui.draft.model.DraftModel

@Database(entities = [DraftModel::class, PrefDataModel::class], exportSchema = false, version = 3)
abstract class AppDatabase : RoomDatabase() {

    abstract fun daoDrafts(): DraftsDao
    abstract fun daoPref(): PrefDataDao

    companion object {

        /**
         * Adds pref_data with columns that match PrefDataModel: a nullable integer id key and a
         * non-null integer isPremium for the Boolean.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE 'pref_data' ('id' INTEGER, 'isPremium' INTEGER NOT NULL, PRIMARY KEY('id'))"
                )
            }
        }

        /**
         * Existing draft rows receive the default size of width 1920 and height 1080.
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE 'draft_template' ADD COLUMN 'size' TEXT NOT NULL DEFAULT '{\"width\":1920,\"height\":1080}'"
                )
            }
        }

        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            if (INSTANCE == null) {
                // The second null check under the lock stops two threads that both saw null from
                // building two databases. The application context keeps no activity alive.
                synchronized(AppDatabase::class) {
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java, "client.db"
                    )
                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                        .build()
                }
            }
            return INSTANCE!!
        }

        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
