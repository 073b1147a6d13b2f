package se.sj.android.extensions

import java.io.File

object SJFiles {

    /**
     * Renames from to to, replacing a file that is already there. Returns false when the rename
     * fails.
     */
    @JvmStatic
    fun forceRename(from: File, to: File): Boolean {
        if (from.renameTo(to)) return true
        // Renaming onto an existing file fails on some file systems, so the old one goes first.
        to.delete()
        return from.renameTo(to)
    }
}
