package se.sj.android.extensions

import okio.BufferedSink
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8

object SJOkio {

    /** Writes the UTF-8 byte count of the string as an int, then the bytes. */
    @JvmStatic
    fun writeSizedUtf8(sink: BufferedSink, value: String) {
        val bytes = value.encodeUtf8()
        sink.writeInt(bytes.size)
        sink.write(bytes)
    }

    /** Reads a string written by [writeSizedUtf8]. */
    @JvmStatic
    fun readSizedUtf8(source: BufferedSource): String {
        val size = source.readInt()
        return source.readUtf8(size.toLong())
    }
}
