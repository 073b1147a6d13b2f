package com.melsanor.apputils.common.io

import java.io.File
import java.io.IOException

/**
 * Throws an [IOException] if the file exists but could not be deleted.
 */
@Throws(IOException::class)
fun File.deleteFile() {
    if (exists() && delete()) {
        return
    }
    if (exists()) {
        throw IOException("Could not delete file $this")
    }
}


/**
 * Similar to [File.mkdirs] but only returns boolean and also returns true if the directory already
 * existed.
 *
 * @param directory the directory to create, together with requested ancestors
 *
 * @see File.mkdirs
 *
 * @return true if the directory existed already or could be created.
 */
public fun mkdirs(directory: String): Boolean = mkdirs(File(directory))


/**
 * Similar to [File.mkdirs] but only returns boolean and also returns true if the directory already
 * existed.
 *
 * @param directory the directory to create, together with requested ancestors
 *
 * @see File.mkdirs
 *
 * @return true if the directory existed already or could be created.
 */
public fun mkdirs(directory: File): Boolean = when {
    directory.isDirectory -> true
    directory.mkdirs() -> true
    !directory.isDirectory -> {
        System.err.println("Failed to create directory $directory")
        false
    }
    else -> true
}
