/*
 * Each call opens a ZIP entry, lets block write its data and closes the entry, leaving the stream
 * open.
 */
package se.sj.android.extensions

import java.io.IOException
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okio.BufferedSink
import okio.buffer
import okio.sink

@Throws(IOException::class)
fun ZipOutputStream.writeEntryWithSink(name: String, block: (BufferedSink) -> Unit) {
    putNextEntry(ZipEntry(name))
    val bufferedSink = this.sink().buffer()
    block(bufferedSink)
    // Buffered bytes must reach the zip stream before closeEntry, or they would be missing from
    // the entry.
    bufferedSink.flush()
    closeEntry()
}

@Throws(IOException::class)
fun ZipOutputStream.writeEntryWithStream(name: String, block: (OutputStream) -> Unit) {
    putNextEntry(ZipEntry(name))
    block(this)
    closeEntry()
}
