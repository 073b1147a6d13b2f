/*
 * Builds a device-signed, compressed barcode from a CBOR payload. sign takes the inner byte string
 * stored under "p" and builds a CBOR map of device headers (algorithm, app, device id, key id,
 * server time). It then keys a truncated HMAC with deviceKey over the headers and that data.
 * Headers, data and MAC are packed into a CBOR array, which is wrapped in a map with a version
 * entry and deflated at best compression. The two private encode extensions turn builder output
 * into raw CBOR bytes.
 */
package se.sj.android.repositories

import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.CborEncoder
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.UnicodeString
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.toByteString
import okio.DeflaterSink
import okio.buffer
import org.threeten.bp.ZoneOffset.UTC
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField.DAY_OF_MONTH
import org.threeten.bp.temporal.ChronoField.HOUR_OF_DAY
import org.threeten.bp.temporal.ChronoField.MINUTE_OF_HOUR
import org.threeten.bp.temporal.ChronoField.MONTH_OF_YEAR
import org.threeten.bp.temporal.ChronoField.SECOND_OF_MINUTE
import org.threeten.bp.temporal.ChronoField.YEAR
import se.sj.android.util.CommonErrorUtils
import timber.log.Timber
import java.util.zip.Deflater

class MtbBarcodeSigner(
    val deviceId: String,
    val keyIdentifier: String,
    val deviceKey: ByteString,
) : BarcodeSigner() {
    /**
     * Serializes every item the builder collected into one CBOR byte array.
     */
    private fun CborBuilder.encode(): ByteArray = build().encode()

    /**
     * Writes the items through an output stream into an okio Buffer, then drains the buffer to get
     * the bytes.
     */
    private fun List<DataItem>.encode(): ByteArray = Buffer()
        .also { CborEncoder(it.outputStream()).encode(this) }
        .readByteArray()

    override fun sign(
        payload: ByteString,
        serverTime: ZonedDateTime,
    ): ByteString {
        // Only the first decoded item is used. A null item, a non-map item, a missing "p" key or a
        // non-byte-string value each fails a cast and ends in the catch block.
        val compressedBarcodeDataString = try {
            val barcodeData = CborDecoder.decode(payload.toByteArray()).firstOrNull()
            (barcodeData as co.nstant.`in`.cbor.model.Map)
                .get(UnicodeString("p"))
                .let { it as co.nstant.`in`.cbor.model.ByteString }
        } catch (e: Exception) {
            // If throwIfDebug returns normally, the whole raw payload is used as the barcode data.
            CommonErrorUtils.throwIfDebug(e)
            co.nstant.`in`.cbor.model.ByteString(payload.toByteArray())
        }
        // The time is formatted in UTC, so the offset is printed as "Z".
        val signedTime = DEVICE_HEADER_SIGNED_TIME_FORMATTER.format(serverTime)
        Timber.d("Signing barcode with server time: %s", serverTime)
        // These encoded header bytes are placed both in the MAC input and in the final barcode, so
        // the two must stay byte-for-byte identical.
        val deviceHeadersString = CborBuilder()
            .addMap()
            .put("alg", "HS256-128")
            .put("app", "20")
            .put("did", deviceId)
            .put("kid", keyIdentifier)
            .put("t", signedTime)
            .end()
            .encode()
        // The MAC covers exactly the headers and the barcode data, in this order, as a two-element
        // CBOR array.
        val hashInputString = CborBuilder()
            .addArray()
            .add(deviceHeadersString)
            .add(compressedBarcodeDataString)
            .end()
            .encode()
        // HS256-128: HMAC-SHA256 truncated to its first 128 bits
        val hashedInput = hashInputString.toByteString().hmacSha256(deviceKey).substring(0, 128 / 8)
        // This has the same first two elements as the MAC input, with the 16-byte MAC appended as
        // a third element.
        val deviceBarcodeDataByteString = CborBuilder()
            .addArray()
            .add(deviceHeadersString)
            .add(compressedBarcodeDataString)
            .add(hashedInput.toByteArray())
            .end()
            .encode()
        // "v" holds the CBOR encoding of the text "1" as a byte string, not as a plain text value.
        val deviceDatabarWrapperString = CborBuilder()
            .addMap()
            .put("v", CborBuilder().add("1").encode())
            .put("p", deviceBarcodeDataByteString)
            .end()
            .encode()

        val output = Buffer()
        // Closing the sink through use flushes it and finishes the deflate stream into output.
        // Reading output before this would give an incomplete stream.
        DeflaterSink(output, Deflater(Deflater.BEST_COMPRESSION)).buffer().use {
            it.write(deviceDatabarWrapperString)
        }

        return output.readByteString()
    }

    companion object {
        /**
         * Prints eight date digits, a 'T', six time digits and an offset id, all in UTC.
         */
        val TIMESTAMP_FORMATTER: DateTimeFormatter = DateTimeFormatterBuilder()
            .appendValue(YEAR, 4)
            .appendValue(MONTH_OF_YEAR, 2)
            .appendValue(DAY_OF_MONTH, 2)
            .appendLiteral('T')
            .appendValue(HOUR_OF_DAY, 2)
            .appendValue(MINUTE_OF_HOUR, 2)
            .appendValue(SECOND_OF_MINUTE, 2)
            .appendOffsetId()
            .toFormatter()
            .withZone(UTC)

        /**
         * This is the format used for the "t" header in sign.
         */
        val DEVICE_HEADER_SIGNED_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmssZZZZZ").withZone(UTC)
    }
}
