package se.sj.android.api

import java.io.File

/** Clears and recreates the directory used to store request / response bodies. */
internal class CallLoggingInterceptorCacheDirectoryClosure2(private val cacheDirectory: File) : () -> File {
    /**
     * Any files left from an earlier run are deleted, so the directory always starts empty.
     */
    override fun invoke(): File {
        with(cacheDirectory) {
            if (exists()) {
                deleteRecursively()
            }
            mkdirs()
        }
        return cacheDirectory
    }
}
