package se.sj.android.api

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer
import okio.sink

/**
 * A request body that writes itself unchanged and also copies what it writes into [file].
 */
internal class MirroredRequestBody(
    private val delegate: RequestBody,
    private val file: File,
) : RequestBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val mirror = file.sink().buffer()
        try {
            // The copying sink is flushed but not closed, as closing it would close the call's sink.
            val copyingSink = CopyingSink(sink, mirror).buffer()
            delegate.writeTo(copyingSink)
            copyingSink.flush()
        } finally {
            mirror.close()
        }
    }
}
