/*
 * Builds the signed, compressed ticket bytes for a barcode. The entitlement bytes come from a
 * base64url CBOR payload. They are paired with a CBOR device header carrying the algorithm, app,
 * device id, key id and UTC time. Header and entitlement are authenticated with a truncated
 * HMAC-SHA256 under the device key, and everything is packed into a versioned CBOR map that is
 * deflated.
 */
package se.sj.android.features.yearcard.util

import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.model.ByteString as CborByteString
import co.nstant.`in`.cbor.model.Map
import co.nstant.`in`.cbor.model.UnicodeString

import com.nimbusds.jose.util.Base64URL

import java.time.ZonedDateTime
import java.util.zip.Deflater

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.toByteString
import okio.DeflaterSink
import okio.buffer

import se.sj.android.util.CommonErrorUtils

import timber.log.Timber

private const val ALG = "HS256-128"
private const val DEFLATE_LEVEL = 9
private const val ENTITLEMENT_KEY = "p"
private const val VERSION_KEY = "v"
private const val ALG_KEY = "alg"
private const val APP_KEY = "app"
private const val DID_KEY = "did"
private const val KID_KEY = "kid"
private const val TIME_KEY = "t"
/**
 * The HMAC is cut to its first 16 bytes (128 bits), in line with the HS256-128 name.
 */
private const val HMAC_SHA_256_LENGTH = 16

class BarcodeSignerMovingoImpl : BarcodeSigner {
  override fun sign(
      payload: String,
      serverTime: ZonedDateTime,
      signer: MtbBarcodeSignKeys,
  ): ByteString {
    val entitlementByteString =
        try {
              // The payload is expected to decode to a CBOR map whose "p" entry is a byte string;
              // a decode error, missing entry or wrong type lands in the catch.
              CborDecoder.decode(Base64URL.from(payload).decode())
                  .firstOrNull()
                  .run { this as Map }
                  .get(UnicodeString(ENTITLEMENT_KEY))
                  .run { this as CborByteString }
            } catch (exception: Exception) {
              CommonErrorUtils.throwIfDebug(exception)
              // In the fallback, the whole decoded payload is treated as the entitlement bytes.
              CborByteString(Base64URL.from(payload).decode())
            }
    val signedTime = DEVICE_HEADER_SIGNED_TIME_FORMATTER.format(serverTime)
    Timber.d("Signing barcode with server time: %s", serverTime)

    // The header is encoded once, so the exact same bytes feed both the HMAC input and the ticket.
    val deviceHeaderBytes =
        CborBuilder()
            .addMap()
            .put(ALG_KEY, ALG)
            .put(APP_KEY, "20")
            .put(DID_KEY, signer.deviceId)
            .put(KID_KEY, signer.keyIdentifier)
            .put(TIME_KEY, signedTime)
            .end()
            .encode()

    val hmacInputBytes =
        CborBuilder().addArray().add(deviceHeaderBytes).add(entitlementByteString).end().encode()

    // The HMAC covers the CBOR array [header, entitlement], so a change to either one changes the
    // tag.
    val hmac =
        hmacInputBytes
            .toByteString()
            .hmacSha256(signer.deviceKey)
            .substring(0, HMAC_SHA_256_LENGTH)
            .toByteArray()

    // The ticket is a three-element array: the header bytes, the entitlement and the 16-byte tag.
    val supTicketBytes =
        CborBuilder()
            .addArray()
            .add(deviceHeaderBytes)
            .add(entitlementByteString)
            .add(hmac)
            .end()
            .encode()

    val supTicketContainerBytes =
        CborBuilder()
            .addMap()
            .put(VERSION_KEY, CborBuilder().add("1").encode())
            .put(ENTITLEMENT_KEY, supTicketBytes)
            .end()
            .encode()

    return Buffer().also { it.sign(supTicketContainerBytes) }.readByteString()
  }

  /**
   * Compresses with zlib at level 9 into this buffer; closing through use finishes the deflater,
   * which completes the stream.
   */
  private fun Buffer.sign(barcodeBytes: ByteArray) {
    val sign = DeflaterSink(this, Deflater(DEFLATE_LEVEL))
    sign.buffer().use { signedBuffer -> signedBuffer.write(barcodeBytes) }
  }
}
