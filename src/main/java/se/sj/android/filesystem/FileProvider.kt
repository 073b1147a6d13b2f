/*
 * Subclasses the AndroidX FileProvider and creates the directories it serves ahead of use:
 * userdata and pdfs under filesDir, and tickets under cacheDir.
 */
package se.sj.android.filesystem

import android.content.Context
import java.io.File
import timber.log.Timber

class FileProvider : androidx.core.content.FileProvider() {

    companion object {

        internal const val DIR_USERDATA = "userdata"
        internal const val DIR_TICKETS = "tickets"
        internal const val DIR_PDFS = "pdfs"
        internal const val DIR_CACHE = "cache"

        /** Ensures directories exist for the FileProvider to provide URIs for. */
        fun ensureDirectories(context: Context) {
            ensureDirectory(File(context.filesDir, DIR_USERDATA))
            ensureDirectory(File(context.cacheDir, DIR_TICKETS))
            ensureDirectory(File(context.filesDir, DIR_PDFS))
        }

        private fun ensureDirectory(file: File) {
            // An existing directory is skipped, and a failed mkdirs is only logged, so startup
            // continues and later file access in that directory may fail.
            if (!file.exists() && !file.mkdirs()) {
                Timber.w("Failed to create directory %s", file)
            }
        }
    }
}
