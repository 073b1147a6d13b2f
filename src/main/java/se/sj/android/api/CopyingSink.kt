package se.sj.android.api

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink

/** A sink that forwards all write calls to a delegate, while copying the data into another sink. */
internal class CopyingSink(delegate: Sink, private val mirror: BufferedSink) : ForwardingSink(delegate) {
    override fun write(source: Buffer, byteCount: Long) {
        // Copies without consuming, so the same bytes remain in source for the delegate write
        // below.
        source.copyTo(mirror.buffer, 0, byteCount)
        // Only full segments are flushed; the mirror keeps a partial tail until it is closed.
        mirror.emitCompleteSegments()
        super.write(source, byteCount)
    }

    override fun close() {
        // The mirror is closed only after the delegate closes successfully; a throwing delegate
        // close leaves it open.
        super.close()
        mirror.close()
    }
}
