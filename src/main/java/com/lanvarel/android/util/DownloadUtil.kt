/*
 * Wraps the download repository's callback-based loads in Kotlin lambdas and builds deletion and
 * lookup helpers on them. Every helper goes through observeCompletedDownloads or
 * observeDownloadedInfo, which fetch the repository from ServiceLocator on each call and forward
 * whatever result the repository delivers to the lambda.
 */
package com.lanvarel.android.util

import com.lanvarel.android.sdk.download.model.DownloadedInfo
import app.download.DownloadRepository2
import app.download.ServiceLocator

object DownloadUtil {
    /**
     * Deletes every record in the loaded list; a null or empty list does nothing.
     */
    private object RemoveCompletedDownloads : (List<DownloadedInfo>?) -> Unit {
        override fun invoke(downloads: List<DownloadedInfo>?) {
            if (!downloads.isNullOrEmpty()) {
                downloads.forEach { ServiceLocator.getDownloadRepository().deleteDownload(it) }
            }
        }
    }

    @JvmStatic
    fun removeCompletedDownloads() {
        observeCompletedDownloads(RemoveCompletedDownloads)
    }

    /**
     * Deletes only the first record whose productId matches; a null id skips the load entirely,
     * and deleteFile is passed through to the repository.
     */
    fun updateProductDownload(updateProductId: Int?, deleteFile: Boolean = false) {
        if (updateProductId != null) {
            observeCompletedDownloads(
                completedDownloads = { downloads: List<DownloadedInfo>? ->
                    if (!downloads.isNullOrEmpty()) {
                        for (download in downloads) {
                            if (updateProductId == download.productId) {
                                ServiceLocator.getDownloadRepository()
                                    .deleteDownload(download, deleteFile)
                                break
                            }
                        }
                    }
                }
            )
        }
    }

    fun observeCompletedDownloads(
        completedDownloads: (downloads: List<DownloadedInfo>?) -> Unit
    ) {
        // The lambda is adapted into a ResultCallback so Kotlin callers need no anonymous object.
        ServiceLocator.getDownloadRepository().loadAllDownloads(object :
            DownloadRepository2.ResultCallback<List<DownloadedInfo>?> {
            override fun onResult(downloads: List<DownloadedInfo>?) {
                completedDownloads(downloads)
            }
        }
        )
    }

    fun observeDownloadedInfo(productId: Int, onDownloadedInfoAvailable: (DownloadedInfo?) -> Unit) {
        ServiceLocator.getDownloadRepository().loadDownloadedInfo(
            productId,
            object : DownloadRepository2.ResultCallback<DownloadedInfo?> {
                override fun onResult(result: DownloadedInfo?) {
                    onDownloadedInfoAvailable(result)
                }
            })
    }

    /**
     * Reports true whenever the repository returns a record for the product; no file on disk is
     * checked here.
     */
    fun observeDownloadFileExists(productId: Int, hasDownloadFile: (Boolean) -> Unit) {
        observeDownloadedInfo(productId) { downloadedInfo ->
            hasDownloadFile(downloadedInfo != null)
        }
    }
}
