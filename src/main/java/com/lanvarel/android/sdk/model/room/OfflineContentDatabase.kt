/*
 * Process-wide Room database that holds the OfflineContent table in offlineContent.db and is built
 * lazily through a double-checked singleton.
 */
package com.lanvarel.android.sdk.model.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * A version change with no migration wipes and recreates the tables, because the builder falls
 * back to destructive migration.
 */
@Database(entities = [OfflineContent::class], version = 9, exportSchema = false)
abstract class OfflineContentDatabase : RoomDatabase() {

    companion object {

        /**
         * Volatile, so threads doing the unlocked first check see an instance that another thread
         * fully built inside the lock.
         */
        @Volatile
        private var instance: OfflineContentDatabase? = null

        fun getOfflineContentDatabase(context: Context): OfflineContentDatabase {
            if (instance == null) {
                synchronized(OfflineContentDatabase::class) {
                    if (instance == null) instance = Room.databaseBuilder(
                            context.applicationContext,
                            OfflineContentDatabase::class.java,
                            "offlineContent.db"
                    )
                            .fallbackToDestructiveMigration()
                            .build()
                }
            }
            return instance!!
        }

        /**
         * This only drops the cached reference without closing the database; the next call builds
         * a new instance.
         */
        fun destroyDataBase() {
            instance = null
        }

    }

    abstract fun offlineContentDao(): OfflineContentDao

}
