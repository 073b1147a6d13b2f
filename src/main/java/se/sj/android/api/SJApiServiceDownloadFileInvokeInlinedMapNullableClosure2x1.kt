/*
 * Reactive mapping step that streams a downloaded response body into a temporary file, moves that
 * file onto outputFile and emits outputFile as a Maybe. The body is closed by use whether the copy
 * succeeds or throws.
 */
package se.sj.android.api

import com.melsanor.apputils.rxjava.util.toMaybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import okio.HashingSink
import okio.sink
import se.sj.android.extensions.SJFiles
import java.io.File
import java.io.IOException

class SJApiServiceDownloadFileInvokeInlinedMapNullableClosure2x1<T, R>(val tempDestination: File, val outputFile: File) : Function<T, MaybeSource<out R>> {
    /**
     * The body must be a ResponseBody and R must be File at the call site, otherwise the casts
     * fail.
     */
    override fun apply(body: T & Any): MaybeSource<out R> {
        // Write the body to the temporary file through an MD5 hashing sink, then move it into place
        return (body as ResponseBody).use { responseBody ->
            HashingSink.md5(tempDestination.sink()).use { hashingSink ->
                responseBody.source().readAll(hashingSink)
                hashingSink.hash
            }
            // Writing to tempDestination first means outputFile is replaced only after the whole
            // body has been read; a failed rename surfaces as an IOException on the stream's error
            // path.
            if (!SJFiles.forceRename(tempDestination, outputFile)) {
                throw IOException("Failed to rename file $tempDestination to $outputFile")
            }
            @Suppress("UNCHECKED_CAST")
            outputFile.toMaybe() as MaybeSource<out R>
        }
    }
}
