/*
 * Turns a FetchedOrder into gzip-compressed bytes and back, with Moshi JSON in between.
 * compressOrder serializes the order, escapes characters above U+00FF, encodes as ISO-8859-1 and
 * gzips. uncompressOrder gunzips, decodes as ISO-8859-1 and parses. The round trip only holds when
 * both sides use the same charset and a Moshi able to adapt FetchedOrder.
 */
package se.sj.android.purchase

import com.squareup.moshi.Moshi
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.JvmStatic
import se.sj.android.repositories.FetchedOrder

object FetchedOrderCompressor {

  @JvmStatic
  fun compressOrder(fetchedOrder: FetchedOrder, moshi: Moshi): ByteArray {
    val json = moshi.adapter(FetchedOrder::class.java).toJson(fetchedOrder)
    try {
      val bos = ByteArrayOutputStream()
      val gos = GZIPOutputStream(bos)
      gos.write(escapeNonLatin1(json).toByteArray(charset("iso-8859-1")))
      // Closing the gzip stream writes its trailer, so bos is only complete after this call.
      gos.close()
      return bos.toByteArray()
    } catch (e: IOException) {
      // IO failures surface as an unchecked IllegalArgumentException.
      throw IllegalArgumentException("Unable to compress fetched order: $e")
    }
  }

  @JvmStatic
  fun uncompressOrder(compressed: ByteArray, moshi: Moshi): FetchedOrder? {
    val byteArrayInputStream = ByteArrayInputStream(compressed)
    val gzipInputStream = GZIPInputStream(byteArrayInputStream)
    val byteArrayOutputStream = ByteArrayOutputStream()
    var bytesRead: Int
    val buffer = ByteArray(1000)
    var keepGoing = true

    try {
      while (keepGoing) {
        bytesRead = gzipInputStream.read(buffer, 0, 1000)
        // read returns -1 at end of stream, and the loop also stops on a read that returns 0.
        if (bytesRead < 1) {
          keepGoing = false
        } else {
          byteArrayOutputStream.write(buffer, 0, bytesRead)
        }
      }
      val uncompressedBytes = byteArrayOutputStream.toByteArray()
      val json = String(uncompressedBytes, charset("iso-8859-1"))
      // The result is nullable because Moshi's fromJson returns null when the JSON is the literal
      // null.
      return moshi.adapter(FetchedOrder::class.java).fromJson(json)
    } catch (e: IOException) {
      throw IllegalArgumentException("Unable to decompress fetched order: $e")
    } finally {
      // The streams are closed whether parsing succeeds or throws.
      byteArrayInputStream.close()
      gzipInputStream.close()
      byteArrayOutputStream.close()
    }
  }

  // Characters beyond ISO-8859-1 only occur inside JSON strings, so they are written as \u escapes.
  private fun escapeNonLatin1(json: String): String {
    val sb = StringBuilder(json.length)
    for (c in json) {
      // Pads the hex code to four digits. Characters up to 0xFF pass through unchanged.
      if (c.code > 0xFF) sb.append("\\u").append(c.code.toString(16).padStart(4, '0')) else sb.append(c)
    }
    return sb.toString()
  }
}
