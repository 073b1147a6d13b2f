package com.melsanor.apputils.common.io

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSource
import okio.Sink
import okio.Source
import okio.buffer

/**
 * A [Source] which writes every byte read from it to a secondary [Sink] as well.
 *
 * The [MirroredSource] itself must be closed after use.
 */
public class MirroredSource(delegate: Source, sink: Sink) : ForwardingSource(delegate) {
    private val closed = AtomicBoolean(false)
    private val sink = (sink as? BufferedSink) ?: sink.buffer()

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = try {
            delegate.read(sink, byteCount)
        } catch (ex: IOException) {
            closeInternal()
            throw ex
        }
        if (bytesRead == -1L) {
            closeInternal()
            return -1L
        }
        sink.copyTo(this.sink.buffer, sink.size - bytesRead, bytesRead)
        this.sink.emitCompleteSegments()
        return bytesRead
    }

    @Throws(IOException::class)
    override fun close() {
        if (closed.compareAndSet(false, true)) {
            sink.writeAll(delegate)
            sink.closeSilently()
        }
        delegate.close()
    }

    private fun closeInternal() {
        if (closed.compareAndSet(false, true)) {
            sink.closeSilently()
        }
    }
}
