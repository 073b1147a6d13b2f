/*
 * Wraps a response body so that every byte the caller reads is also written to a file, and a
 * callback runs once the body is closed. The wrapping source is built lazily on the first source()
 * call and then reused, so the file is opened only once. Content type and length pass through from
 * the delegate.
 */
package se.sj.android.api

import java.io.File
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.sink

/**
 * A response body that reads unchanged from [delegate] and copies what is read into [file];
 * [onClosed] runs once the body has been closed.
 */
internal class MirroredResponseBody(
    private val delegate: ResponseBody,
    private val file: File,
    private val onClosed: () -> Unit,
) : ResponseBody() {

    private val source: BufferedSource by lazy {
        val mirror = file.sink().buffer()
        val copyingSource = object : ForwardingSource(delegate.source()) {
            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                // A read of -1 at the end of the stream, or of 0, copies nothing.
                if (read > 0) {
                    // The bytes just read sit at the end of sink, so copying starts at sink.size -
                    // read. For example, 100 buffered bytes after a 30-byte read copies offsets 70
                    // to 99.
                    sink.copyTo(mirror.buffer, sink.size - read, read)
                    mirror.emitCompleteSegments()
                }
                return read
            }

            override fun close() {
                // The mirror is closed even when closing the delegate throws, so the file is
                // flushed and released.
                try {
                    super.close()
                } finally {
                    mirror.close()
                }
            }
        }
        CloseCallbackSource(copyingSource, onClosed).buffer()
    }

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun source(): BufferedSource = source
}
