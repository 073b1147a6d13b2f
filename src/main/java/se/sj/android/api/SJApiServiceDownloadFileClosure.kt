/*
 * Downloads a URL via the file-download API, adding the local file's last-modified time as a
 * formatted HTTP date when there is one.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import java.io.File
import java.util.Date
import okhttp3.HttpUrl
import okhttp3.ResponseBody
import retrofit2.adapter.rxjava2.Result
import se.sj.android.util.HttpDate

internal class SJApiServiceDownloadFileClosure(
        private val outputFile: File,
        private val url: HttpUrl
) : Function1<SJApiService.FileDownloadApi, SingleSource<out Result<ResponseBody>>> {

    override fun invoke(service: SJApiService.FileDownloadApi): SingleSource<out Result<ResponseBody>> {
        // lastModified() is 0 when the file is missing, so no date is sent then
        val lastModifiedDate =
                outputFile.lastModified()
                        .takeIf { it != 0L }
                        ?.let(::Date)
                        ?.let(HttpDate::format)

        return service.downloadFile(url.toString(), lastModifiedDate)
    }
}
