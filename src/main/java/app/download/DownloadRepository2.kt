package app.download

import com.lanvarel.android.sdk.download.model.DownloadedInfo

interface DownloadRepository2 {
    fun loadDownloadsByState(listener: DownloadListener, state: Int)

    fun loadDownloadedInfo(id: Int, callback: ResultCallback<DownloadedInfo?>)

    fun insertDownload(downloadedInfo: DownloadedInfo?)

    fun loadAllDownloads(callback: ResultCallback<List<DownloadedInfo>>)

    fun updateDownload(downloadedInfo: DownloadedInfo)

    fun addDownload(downloadedInfo: DownloadedInfo?)

    fun observeDownloads(listener: DownloadListener)

    fun setDownloadsPaused(paused: Boolean)

    /**
     * Removes the download and its files. isCancel only tells a cancelled download from a removed
     * one in analytics.
     */
    fun deleteDownload(info: DownloadedInfo, isCancel: Boolean = false)

    fun observeDownloadChanges(listener: DownloadListener)

    interface ResultCallback<in T> {
        fun onResult(result: T)
    }

    interface DownloadListener {
        /**
         * Called on the main thread with the state and progress of a download.
         */
        fun onDownloadUpdated(downloadedInfo: DownloadedInfo)
    }
}
