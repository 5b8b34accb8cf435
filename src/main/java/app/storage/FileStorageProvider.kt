/*
 * Builds the on-disk paths where downloaded media, the ExoPlayer cache and closed captions are
 * stored. The base directory is resolved again on every call, so changes to config or mount state
 * are picked up each time. The chosen root, a configured download folder name and then a feature
 * folder name are joined with the platform separator.
 */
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
         * External storage is used only when config enables it, the media is mounted and an
         * app-specific Movies directory is returned; any other case falls back to the private
         * internal directory.
         */
        private fun resolveBaseDir(context: Context): String = if (RedboxSdk.config.useExternalStorage().not()) {
            getInternalDownloadDir(context)
        } else {
            val state = Environment.getExternalStorageState()
            Logger.debug(TAG, "External Storage state is: ${Environment.getExternalStorageState()}")

            if (Environment.MEDIA_MOUNTED != state) {
                getInternalDownloadDir(context)
            } else {
                val direc = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                // getExternalFilesDir can return null when shared storage is unavailable, so the
                // internal directory covers that case too.
                direc?.path ?: getInternalDownloadDir(context)
            }
        }.also { Logger.debug(TAG, "Storing file at: $it") }

        private fun getInternalDownloadDir(context: Context): String {
            // Context.getDir creates the directory if it does not exist yet.
            return context.getDir("Downloaded", Context.MODE_PRIVATE).path
        }

        private fun getBaseFolder(context: Context): String {
            val baseDir = resolveBaseDir(context)
            return baseDir + File.separator + RedboxSdk.config.getDownloadDirName()
        }

        fun getClosedCaptionFolder(context: Context, entryId: Int): String {
            // For entryId 42 this yields base, download folder, captions folder and then "42",
            // each joined by the separator.
            val location = getBaseFolder(context) + File.separator + RedboxSdk.config.getClosedCaptionsName() + File.separator + entryId
            Logger.debug(TAG, "Calculated closed caption folder: $location for id $entryId")
            return location
        }

        /** The folder of the ExoPlayer download cache, inside the base folder. */
        fun getDownloadDirectory(context: Context): File {
            return File(getBaseFolder(context), RedboxSdk.config.getExoplayerCacheName())
        }

        /**
         * Returns the parent of the per-entry folders from getClosedCaptionFolder, with no entry
         * id appended.
         */
        fun getClosedCaptionFile(context: Context): File {
            return File(getBaseFolder(context), RedboxSdk.config.getClosedCaptionsName())
        }
    }


}
