package app.download

import com.lanvarel.android.sdk.download.model.DownloadedInfo

interface DownloadRepository2 {
    fun loadDownloadsByState(listener: DownloadListener, state: Int)

    fun loadDownloadedInfo(id: Int, callback: ResultCallback<DownloadedInfo?>)

    fun insertDownload(downloadedInfo: DownloadedInfo)

    fun loadAllDownloads(callback: ResultCallback<List<DownloadedInfo>>?)

    fun updateDownload(downloadedInfo: DownloadedInfo)

    fun addDownload(downloadedInfo: DownloadedInfo)

    fun observeDownloads(listener: DownloadListener)

    fun setDownloadsPaused(paused: Boolean)

    /**
     * removeFiles defaults to false, so callers must pass true to remove files.
     */
    fun deleteDownload(info: DownloadedInfo?, removeFiles: Boolean = false)

    fun observeDownloadChanges(listener: DownloadListener)

    interface ResultCallback<T> {
        fun onResult(result: T)
    }

    interface DownloadListener {
        /**
         * info is nullable, so listeners must handle null.
         */
        fun onDownloaded(info: DownloadedInfo?)
    }
}
