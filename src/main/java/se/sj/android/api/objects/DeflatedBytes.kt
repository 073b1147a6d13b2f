/*
 * Holds deflate-compressed bytes and reads them back as a raw stream, an okio source, inflated
 * bytes or inflated UTF-8 text, while the companion compresses strings or byte arrays. Each as*
 * call wraps a new ByteArrayInputStream over the same array, so reads can be repeated in any
 * order. Equality and hashing go by array contents, not identity.
 */
package se.sj.android.api.objects

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.zip.Deflater
import java.util.zip.Inflater
import okio.Buffer
import okio.BufferedSource
import okio.DeflaterSink
import okio.InflaterSource
import okio.Source
import okio.buffer
import okio.source

/**
 * The constructor keeps the given array without copying, so later changes by the caller show
 * through; the companion's copyOf stores a copy instead.
 */
class DeflatedBytes(val bytes: ByteArray) {

    fun asDeflatedInputStream(): InputStream {
        return ByteArrayInputStream(bytes)
    }

    fun asDeflatedSource(): Source {
        return asDeflatedInputStream().source()
    }

    fun asInflatedSource(): Source {
        // A default Inflater expects the zlib wrapper that a default Deflater writes, so output
        // from deflate round-trips through the asInflated methods.
        return InflaterSource(asDeflatedSource(), Inflater())
    }

    fun asBufferedInflatedSource(): BufferedSource {
        return asInflatedSource().buffer()
    }

    fun asInflatedBytes(): ByteArray {
        // use closes the inflating source, and through it the underlying stream, once the array is
        // read.
        return asBufferedInflatedSource().use {
            it.readByteArray()
        }
    }

    fun asInflatedUtf8Text(): String {
        return asBufferedInflatedSource().use {
            it.readUtf8()
        }
    }

    fun copyBytes(): ByteArray {
        return bytes.copyOf()
    }

    override fun toString(): String {
        return "DeflatedBytes{" +
            "bytes=" + bytes.contentToString() +
            '}'
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is DeflatedBytes &&
            bytes.contentEquals(other.bytes)
    }

    override fun hashCode(): Int {
        return bytes.contentHashCode()
    }

    companion object {

        @JvmStatic
        fun copyOf(bytes: ByteArray): DeflatedBytes {
            return DeflatedBytes(bytes.copyOf())
        }

        @JvmStatic
        fun deflate(string: String): ByteArray {
            return deflate(string.toByteArray(Charsets.UTF_8))
        }

        @JvmStatic
        fun deflate(bytes: ByteArray): ByteArray {
            val result = Buffer()
            // Closing the buffered sink at the end of use flushes it and finishes the deflate
            // stream into result, so result is complete only after the block ends.
            DeflaterSink(result, Deflater()).buffer().use { deflater ->
                deflater.write(bytes)
            }
            return result.readByteArray()
        }

        @JvmStatic
        fun fromSource(source: BufferedSource): DeflatedBytes {
            return DeflatedBytes(source.readByteArray())
        }
    }
}
