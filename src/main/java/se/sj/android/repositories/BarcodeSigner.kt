package se.sj.android.repositories

import okio.ByteString
import org.threeten.bp.ZonedDateTime

/**
 * Generates signed barcodes.
 */
sealed class BarcodeSigner {
    /**
     * Sign the provided [payload] together with the provided [serverTime].
     *
     * @param payload The binary encoded barcode that will be signed.
     * @param serverTime The time we are guaranteed that the barcode is still valid.
     */
    abstract fun sign(payload: ByteString, serverTime: ZonedDateTime): ByteString
}
