/*
 * Reads issuer identifiers from a ride's barcode and checks that barcode against a public key at a
 * given time. Both paths accept only CBOR encoding, decode with MTBDecoder, and turn its parse and
 * container exceptions into result objects rather than throwing. Validation builds an
 * elliptic-curve key from the public key's curve name and coordinates, then checks the issuer
 * header's expiry and the signature over the signed CBOR bytes. Only a Multiride's first barcode
 * is examined.
 */
package se.sj.android.repositories.barcodevalidation

import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.ECDSAVerifier
import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.util.Base64URL

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

import se.sj.android.mtb.MTBDecoder
import se.sj.android.mtb.domain.exception.DecodeMTBContainerException
import se.sj.android.mtb.domain.exception.ParseMTBException
import se.sj.android.repositories.BarcodeEncoding
import se.sj.android.repositories.Multiride
import se.sj.android.repositories.MultirideBarcode
import se.sj.android.repositories.PublicKey

/**
 * An empty barcodes list yields an invalid description rather than an exception.
 */
fun Multiride.retrieveBarcodeIssuerKeyDescription() = barcodes.firstOrNull()?.retrieveBarcodeIssuerKeyDescription()
        ?: InvalidBarcodeIssuerKeyDescription("No valid barcodes")

/**
 * Uses first(), so an empty barcodes list throws NoSuchElementException.
 */
fun Multiride.validateBarcode(publicKey: PublicKey, time: ZonedDateTime) = barcodes.first().validateBarcode(publicKey, time)

fun MultirideBarcode.retrieveBarcodeIssuerKeyDescription(): BarcodeIssuerKeyDescription {
    if (encoding != BarcodeEncoding.CBOR) return UnsupportedFormatIssuerKeyDescription()

    return try {
        val decodeResult = MTBDecoder().decodeMTBData(barcodeData.toByteArray())

        ValidBarcodeIssuerKeyDescription(decodeResult.issuerHeader.issuerId.id, decodeResult.issuerHeader.keyId.id)
    } catch (e: ParseMTBException) {
        InvalidBarcodeIssuerKeyDescription("Could not parse MTB data")
    } catch (e: DecodeMTBContainerException) {
        InvalidBarcodeIssuerKeyDescription("Could not decode MTB container")
    }
}


fun MultirideBarcode.validateBarcode(publicKey: PublicKey, time: ZonedDateTime): BarcodeValidationResult {
    if (encoding != BarcodeEncoding.CBOR) return UnsupportedFormatBarcodeValidationResult()

    return try {
        val decodeResult = MTBDecoder().decodeMTBData(barcodeData.toByteArray())
        // The key ID comes from the decoded issuer header, not from the public key.
        val ecKey = ECKey.Builder(Curve.parse(publicKey.ellipticCurveType), Base64URL(publicKey.ellipticCurveX), Base64URL(publicKey.ellipticCurveY))
                .keyID(decodeResult.issuerHeader.keyId.id)
                .build()
        val signatureExpiryDate = decodeResult.issuerHeader.signatureExpiryDate
        // A missing expiry counts as valid; otherwise time must be strictly before expiry, so a
        // check at the exact expiry instant fails, and isBefore compares instants, so the system
        // zone does not change the outcome.
        val isValidTime = signatureExpiryDate?.let { time.isBefore(ZonedDateTime.ofInstant(Instant.ofEpochMilli(it.time), ZoneId.systemDefault())) }
                ?: true
        val isValidSignature = validateSignature(decodeResult.issuerSignature, decodeResult.cborDataUsedForIssuerSignature, ecKey)

        // When both checks fail, the expiry message is returned rather than the signature one.
        when {
            !isValidTime -> FailedBarcodeValidationResult("Barcode has expired")
            !isValidSignature -> FailedBarcodeValidationResult("Issuer signature is invalid")
            else -> SuccessfulBarcodeValidationResult()
        }
    } catch (e: ParseMTBException) {
        FailedBarcodeValidationResult("Could not parse MTB data")
    } catch (e: DecodeMTBContainerException) {
        FailedBarcodeValidationResult("Could not decode MTB container")
    }
}

private fun validateSignature(issuerSignature: ByteArray, cborDataUsedForIssuerSignature: ByteArray, ecKey: ECKey): Boolean {
    val verifier = ECDSAVerifier(ecKey)

    // ES256 is ECDSA with SHA-256, and the raw signature bytes are Base64URL-encoded because the
    // verifier takes them in that form.
    return verifier.verify(JWSHeader(JWSAlgorithm.ES256), cborDataUsedForIssuerSignature, Base64URL.encode(issuerSignature))
}
