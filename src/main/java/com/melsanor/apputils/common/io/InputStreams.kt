package com.melsanor.apputils.common.io

import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicReference

private val skipBuffer = AtomicReference<ByteArray>()

/**
 * Skips [byteCount] bytes by reading them instead of calling [InputStream.skip].
 *
 * Note that this function can return a lesser number of bytes than [byteCount], if the end
 * of the stream is reached.
 *
 * This implementation uses a buffer, to avoid allocating memory for every invocation of
 * the function.
 */
@Throws(IOException::class)
public fun InputStream.skipByReading(byteCount: Long): Long {
    var total = 0L
    var buffer = skipBuffer.getAndSet(null) ?: ByteArray(4096)
    while (total < byteCount) {
        val chunkSize = (byteCount - total).coerceAtMost(buffer.size.toLong()).toInt()
        val readCount = read(buffer, 0, chunkSize)
        if (readCount == -1) break
        total += readCount
    }
    skipBuffer.set(buffer)
    return total
}
