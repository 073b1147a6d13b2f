/*
 * Declares downloading an HttpUrl into a File, emitted through a Maybe.
 */
package se.sj.android.api.services

import io.reactivex.Maybe
import java.io.File
import okhttp3.HttpUrl

interface FileDownloadApiService {

    fun downloadFile(url: HttpUrl, outputFile: File): Maybe<File>
}
