/*
 * Reads downloads from the injected download manager's index and keeps one progress value in
 * seconds per key in the private SharedPreferences file progressSeconds; the two parts share no
 * state.
 */
package app.download

import analytics2.AnalyticsTracker
import android.content.Context
import android.content.SharedPreferences
import com.google.android.exoplayer2.database.DatabaseIOException
import com.google.android.exoplayer2.offline.Download
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [SharedPreferences] storage for download progress seconds
 */
internal class DownloadRepository constructor(
    private val context: Context,
) : KoinComponent {

    private val downloadUtil: DownloadManagerProvider by inject()

    private val analytics: AnalyticsTracker by inject()

    /**
     * Queries the index again on each read; on DatabaseIOException the error is tracked and an
     * empty list is returned, so an empty result can also mean a failed read.
     */
    val downloads: List<Download>
        get() = try {
            // use closes the cursor whether the loop finishes or throws.
            downloadUtil.downloadManager.downloadIndex.getDownloads().use { cursor ->
                ArrayList<Download>(cursor.count).also { downloads ->
                    while (cursor.moveToNext()) {
                        downloads.add(cursor.download)
                    }
                }
            }
        } catch (e: DatabaseIOException) {
            analytics.track(AnalyticsEventsEnum.OpenScreenEvent("Exoplayer DatabaseIOException"), AnalyticsTracker.FIREBASE)
            emptyList()
        }

    private val progressPrefs: SharedPreferences =
        context.getSharedPreferences("progressSeconds", Context.MODE_PRIVATE)

    fun getDownload(key: String): Download? = downloadUtil.downloadManager.downloadIndex.getDownload(key)

    /**
     * Returns -1 when no progress is saved for the key.
     */
    fun getProgressSeconds(key: String): Long = progressPrefs.getLong(key,  -1L)

    fun saveProgress(key: String, progressSeconds: Long) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        progressPrefs.edit().putLong(key, progressSeconds).apply()
    }

    fun removeProgress(key: String) {
        progressPrefs.edit().remove(key).apply()
    }
}
