/*
 * Success callback that logs, at debug level, that the file at url was downloaded to outputFile.
 */
package se.sj.android.api

import okhttp3.HttpUrl
import timber.log.Timber
import java.io.File

internal class SJApiServiceDownloadFileClosure3(val url: HttpUrl, val outputFile: File) : (File) -> Unit {
    override fun invoke(file: File) = Timber.d("Successfully downloaded a fresh file at $url to $outputFile")
}
