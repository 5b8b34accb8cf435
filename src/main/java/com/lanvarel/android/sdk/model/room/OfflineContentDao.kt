/*
 * Room access to OfflineContent that reads all rows and deletes the given rows by primary key,
 * returning how many were removed.
 */
package com.lanvarel.android.sdk.model.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query

@Dao
interface OfflineContentDao {

    @Query("SELECT * FROM OfflineContent")
    fun getAllOfflineContent(): MutableList<OfflineContent>

    @Delete
    fun delete(vararg DownloadedContents: OfflineContent): Int
}
