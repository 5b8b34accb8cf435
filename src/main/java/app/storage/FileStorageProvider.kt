package app.storage

import android.content.Context
import android.os.Environment
import app.di2.RedboxSdk
import java.io.File
import logging.Logger

class FileStorageProvider {

    companion object {

        private val TAG = FileStorageProvider::class.java.simpleName

        /**
         * Falls back to the app-private internal dir when the flag is off or external storage is
         * not mounted. It is resolved on every call, so returned paths can change between calls.
         */
        private fun resolveBaseDir(context: Context): String = if (RedboxSdk.featureFlags.useExternalStorage().not()) {
            getInternalDownloadDir(context)
        } else {
            val state = Environment.getExternalStorageState()
            Logger.instance.debug(TAG, "External Storage state is: ${Environment.getExternalStorageState()}")

            if (Environment.MEDIA_MOUNTED != state) {
                getInternalDownloadDir(context)
            } else {
                val direc = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                // getExternalFilesDir can return null, which also falls back to internal storage.
                direc?.path ?: getInternalDownloadDir(context)
            }
        }.also { Logger.instance.debug(TAG, "Storing file at: $it") }

        private fun getInternalDownloadDir(context: Context): String {
            return context.getDir("Downloaded", Context.MODE_PRIVATE).path
        }

        private fun getBaseFolder(context: Context): String {
            val baseDir = resolveBaseDir(context)
            return baseDir + File.separator + RedboxSdk.featureFlags.storageFolderName()
        }

        fun getClosedCaptionFolder(context: Context, entryId: Int): String {
            val location = getBaseFolder(context) + File.separator + RedboxSdk.featureFlags.closedCaptionFolderName() + File.separator + entryId
            Logger.instance.debug(TAG, "Calculated closed caption folder: $location for id $entryId")
            return location
        }

        /**
         * Unlike the caption folders, this file sits directly in the base folder and is shared by
         * all entries.
         */
        fun getClosedCaptionFile(context: Context): File {
            return File(getBaseFolder(context), RedboxSdk.featureFlags.closedCaptionFileName())
        }
    }


}
