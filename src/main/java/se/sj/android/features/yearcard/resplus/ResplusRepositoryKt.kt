/*
 * Holds the encoding and cryptography helpers behind the repository. They turn an ECDSA challenge
 * signature into raw base64 form, decrypt the registered device key, read a ticket token's expiry,
 * and wrap its patron data in an HMAC-signed, deflated CBOR barcode. Tokens are base64url CBOR
 * maps whose "p" entry holds the barcode data. Each level is cast, so an unexpected shape throws
 * ClassCastException.
 */
@file:JvmName("ResplusRepositoryKt")

package se.sj.android.features.yearcard.resplus

import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.model.Array
import co.nstant.`in`.cbor.model.Map
import co.nstant.`in`.cbor.model.UnicodeString
import com.melsanor.yearcard.store.DeviceKey
import com.nimbusds.jose.util.Base64
import com.nimbusds.jose.util.Base64URL
import java.math.BigInteger
import java.security.Signature
import java.text.ParsePosition
import java.time.Instant
import java.time.ZonedDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.zip.Deflater
import javax.crypto.Cipher
import okio.Buffer
import okio.ByteString
import okio.buffer
import okio.deflate
import okio.ByteString.Companion.toByteString
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1Sequence
import se.sj.android.features.yearcard.util.DEVICE_HEADER_SIGNED_TIME_FORMATTER
import se.sj.android.features.yearcard.util.encode
import kotlin.math.roundToInt

/**
 * True when expiry falls before now plus 3600 seconds, so a key is replaced an hour early.
 */
internal fun DeviceKey.willExpire(): Boolean =
    expires.isBefore(Instant.now().plusSeconds(60 * 60))

/**
 * The DER output of Signature.sign is rewritten as 64 bytes of r then s before standard base64
 * encoding.
 */
internal fun String.sign(signature: Signature): String {
    signature.update(fromBase64Url())
    val signed = signature.sign()

    return Base64.encode(signed.toP1363()).toString()
}

private fun String.fromBase64Url(): ByteArray =
    Base64URL.from(this).decode()

internal fun String.fromBase64UrlToBase64(): String =
    Base64.encode(Base64URL.from(this).decode()).toString()

/**
 * The header map of device id, key id, current time and ua is paired with the token's "p" bytes
 * and authenticated with HMAC-SHA256 under the device key. Only the first 16 of the 32 MAC bytes
 * are kept, matching the HS256-128 label.
 */
fun String.sign(deviceKey: DeviceKey): ByteString {

    val apiToken = CborDecoder.decode(Base64URL.from(this).decode()).firstOrNull()
    val barcodeCborBytes = (apiToken as co.nstant.`in`.cbor.model.Map)[UnicodeString("p")]

    val barcodeData = barcodeCborBytes as co.nstant.`in`.cbor.model.ByteString
    val patrons = barcodeData
    val authData = CborBuilder()
        .addMap()
        .put("alg", "HS256-128")
        .put("app", "16")
        .put("did", deviceKey.deviceId)
        .put("kid", deviceKey.keyId)
        .put("t", DEVICE_HEADER_SIGNED_TIME_FORMATTER.format(ZonedDateTime.now()))
        .put("ua", deviceKey.ua.toLong())
        .end()
        .encode()

    val messageHash = CborBuilder()
        .addArray()
        .add(authData)
        .add(patrons)
        .end()
        .encode()
        .toByteString()

    // HMAC Sign with device key
    val signature = messageHash
        .hmacSha256(ByteString.of(*deviceKey.key))
        .substring(0, 16)

    // Produce Authorization Token CBOR
    val authToken = CborBuilder()
        .addArray()
        .add(authData)
        .add(patrons)
        .add(signature.toByteArray())
        .end()
        .encode()

    // Plaintext CBOR
    val plaintextBarcode = CborBuilder()
        .addMap()
        .put("p", authToken)
        .put("v", CborBuilder().add("1").encode())
        .end()
        .encode()

    // The sink is closed by use, which flushes the full level-9 deflate stream into buffer before
    // it is read.
    val compressedBarcode = Buffer().also { buffer ->
        buffer.deflate(Deflater(9)).buffer().use { it.write(plaintextBarcode) }
    }

    return compressedBarcode.readByteString()
}

/**
 * The "p" bytes decode to an array whose first element is a byte string, and that byte string
 * decodes to the map holding "exp".
 */
fun String.expiry(): Instant {
    val apiToken = CborDecoder.decode(Base64URL.from(this).decode()).firstOrNull()
    val barcodeCborBytes = (apiToken as co.nstant.`in`.cbor.model.Map)[UnicodeString("p")]

    val parsedBarcode = CborDecoder.decode((barcodeCborBytes as co.nstant.`in`.cbor.model.ByteString).bytes)
    val patronData = (parsedBarcode.first() as Array).dataItems
    val cborPatron = CborDecoder.decode((patronData.first() as co.nstant.`in`.cbor.model.ByteString).bytes)
    val patronMap = cborPatron.first() as Map
    return TIMESTAMP_FORMATTER.parse((patronMap[UnicodeString("exp")] as UnicodeString).string, ParsePosition(0)).query(Instant::from)
}

/**
 * Expects a four-digit year and two-digit month, day, hour, minute and second with no separators,
 * a literal T before the time, and then an offset id such as Z.
 */
private val TIMESTAMP_FORMATTER = DateTimeFormatterBuilder()
    .appendValue(ChronoField.YEAR, 4)
    .appendValue(ChronoField.MONTH_OF_YEAR, 2)
    .appendValue(ChronoField.DAY_OF_MONTH, 2)
    .appendLiteral('T')
    .appendValue(ChronoField.HOUR_OF_DAY, 2)
    .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
    .appendValue(ChronoField.SECOND_OF_MINUTE, 2)
    .appendOffsetId()
    .toFormatter()
    .withZone(ZoneOffset.UTC)

internal fun DeviceKeyResponse.asDeviceKey(cipher: Cipher) =
    DeviceKey(
        deviceId = deviceId,
        keyId = keyId,
        key = deviceKey.decrypt(cipher),
        expires = Instant.ofEpochSecond(deviceKey.exp),
        ua = ua,
    )

/** Converts this secp256r1 ASN.1 signature to the IEEE P1363 format in conjunction to the JOSE format. */
private fun ByteArray.toP1363(): ByteArray {
    // r and s are the two INTEGERs of the DER SEQUENCE; r fills indices 0 to 31 and s fills 32 to
    // 63.
    val keySizeBytes = ASN1Sequence.getInstance(this)
        .let { sig ->
            val r = (sig.getObjectAt(0) as ASN1Integer).value
            val s = (sig.getObjectAt(1) as ASN1Integer).value

            // The width comes from the 256-bit secp256r1 field size: (256+7)/8 = 32,
            // which becomes a 64-byte output whatever the bit length of r or s.
            val keySizeBytes = ((256 + Byte.SIZE_BITS - 1) / Byte.SIZE_BITS)
                .roundToNearestEvenNumber()

            val size = 2 * keySizeBytes
            ByteArray(size).also { output ->
                val rBytes = r.toFixedByteArray(keySizeBytes)
                rBytes.indices.forEach { index ->
                    output[index] = rBytes[index]
                }

                val sBytes = s.toFixedByteArray(keySizeBytes)
                sBytes.indices.forEach { index ->
                    output[index + keySizeBytes] = sBytes[index]
                }
            }
        }

    return keySizeBytes
}

/**
 * Rounds this [Int] to the nearest even number. This is needed to get the
 * fixed key size of the given input byte array.
 */
private fun Int.roundToNearestEvenNumber(): Int {
    // For 32, (32 + 1) / 2 is 16 by integer division, so the result stays 32; an odd 33 gives 34.
    return 2 * ((this + 1) / 2).toDouble().roundToInt()
}

/** Converts a [BigInteger] to a fixed byte array of size [size]. */
private fun BigInteger.toFixedByteArray(size: Int): ByteArray {
    // toByteArray is two's complement, so a 256-bit value with its top bit set has a leading zero
    // sign byte. That makes 33 bytes, and keeping the last size bytes drops the sign byte.
    val sourceBytes = toByteArray()
    if (sourceBytes.size > size) {
        return sourceBytes.copyOfRange(sourceBytes.size - size, sourceBytes.size)
    }

    // Shorter values are left-padded with zeros; a 31-byte value fills indices 1 to 31.
    return ByteArray(size).apply {
        for (i in size - sourceBytes.size until size) {
            this[i] = sourceBytes[i - (size - sourceBytes.size)]
        }
    }
}

/**
 * k is base64url ciphertext, decrypted in one doFinal with the cipher the caller set to decrypt
 * mode.
 */
private fun ApiDeviceKey.decrypt(cipher: Cipher) =
    cipher.doFinal(Base64URL.from(this.k).decode())
