/*
 * Error callback for a file download that tells an unchanged remote file apart from a real failure
 * and handles each case differently.
 */
package se.sj.android.api

import okhttp3.HttpUrl
import timber.log.Timber
import java.io.File
import java.net.HttpURLConnection

internal class SJApiServiceDownloadFileClosure4(val url: HttpUrl, val outputFile: File) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // A 304 Not Modified ApiException means the local copy is still current, so its
        // last-modified time is set to now; any other throwable is logged as an error.
        if (throwable is ApiException && throwable.responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
            Timber.d("File at $url has not been modified, updating cache date stamp")
            outputFile.setLastModified(System.currentTimeMillis())
        } else {
            Timber.e(throwable, "Failed to download file at $url")
        }
    }
}
