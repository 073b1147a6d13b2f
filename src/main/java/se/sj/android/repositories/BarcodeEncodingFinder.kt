/*
 * Inspects barcode binaries by parsing them as nested CBOR. The top-level map's "p" entry is a
 * byte string that decodes to an array, and that array's elements are byte strings that hold
 * further CBOR. getEncoding calls a binary CBOR only if this chain parses, and RAW otherwise.
 * getParticipants returns the text keys of the map inside the second array element. For both, null
 * or unparsable input yields RAW or an empty list.
 */
package se.sj.android.repositories

import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.model.UnicodeString
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import okio.ByteString
import se.sj.android.persistence.migrations.Migrate25

object BarcodeEncodingFinder : Migrate25.Helper {

    override fun getEncodingName(barcodeBinary: ByteString?): String {
        // A null binary counts as raw.
        return barcodeBinary?.let { getEncoding(it).encodingName } ?: BarcodeEncoding.RAW.encodingName
    }

    fun getEncoding(barcodeBinary: ByteString): BarcodeEncoding {
        // Any failure in the chain lands in the catch below as RAW. This covers empty input, where
        // firstOrNull gives null and the cast throws, a missing "p" key, and a wrong item type.
        return try {
            val decodedBinary = CborDecoder
                .decode(barcodeBinary.toByteArray())
                .firstOrNull() as co.nstant.`in`.cbor.model.Map
            val payloadBytes = decodedBinary[UnicodeString("p")] as co.nstant.`in`.cbor.model.ByteString
            val payload = CborDecoder
                .decode(payloadBytes.bytes)
                .first() as co.nstant.`in`.cbor.model.Array
            // The first array element must itself be a byte string holding CBOR.
            val coseSign1 = payload.dataItems.first() as co.nstant.`in`.cbor.model.ByteString
            val paramsBytes = coseSign1.bytes
            // The decoded map is never read; decoding only has to succeed.
            val paramMap = CborDecoder
                .decode(paramsBytes)
                .first() as co.nstant.`in`.cbor.model.Map
            BarcodeEncoding.CBOR
        } catch (e: Throwable) {
            BarcodeEncoding.RAW
        }
    }

    override fun getParticipants(barcodeBinary: ByteString?): ImmutableList<String> {
        return barcodeBinary?.let {
            try {
                val decodedBinary = CborDecoder
                    .decode(barcodeBinary.toByteArray())
                    .firstOrNull() as co.nstant.`in`.cbor.model.Map
                val payloadBytes = decodedBinary[UnicodeString("p")] as co.nstant.`in`.cbor.model.ByteString
                val payload = CborDecoder
                    .decode(payloadBytes.bytes)
                    .first() as co.nstant.`in`.cbor.model.Array
                // Reads the second array element; a shorter array throws
                // IndexOutOfBoundsException, which is caught.
                val qrCodeParams = payload.dataItems[1] as co.nstant.`in`.cbor.model.ByteString
                    val paramsBytes = qrCodeParams.bytes
                val paramMap = CborDecoder
                    .decode(paramsBytes)
                    .first() as co.nstant.`in`.cbor.model.Map
                // Every key must be a text string, or the cast throws and the whole result becomes
                // empty.
                paramMap
                    .keys
                    .map { it as UnicodeString }
                    .map { it.string }
                    .toImmutableList()
            } catch (e: Throwable) {
                // A null result falls through to ImmutableList.of(), so parse failures look the
                // same as null input.
                null
            }
        } ?: ImmutableList.of()
    }
}
