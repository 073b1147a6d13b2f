package se.sj.android.util

import java.io.File
import java.io.IOException

/**
 * Registry of [FileInfo] instances keyed by canonical path, so that callers accessing the same file
 * share the same locks.
 */
object FileLocker {

    /**
     * Entries are kept for the life of the process, so every caller of one path shares the same
     * FileInfo and locks, even when it no longer holds the FileInfo itself.
     */
    private val fileInfos = HashMap<String, FileInfo>()

    /**
     * Returns a [FileInfo] for the provided [file]. Different [file] objects that represent the same
     * file on file system get the same [FileInfo].
     *
     * @param file any [File] representing a file on file system
     * @return the [FileInfo] that [file] represents
     */
    @Throws(IOException::class)
    fun get(file: File): FileInfo {
        synchronized(fileInfos) {
            // Canonical paths make different relative forms and symlinks to one file share a
            // single FileInfo, and IOException can arise here.
            val path = file.canonicalPath
            var info = fileInfos[path]

            if (info == null) {
                info = FileInfo(file)
                fileInfos[path] = info
            }

            return info
        }
    }
}
