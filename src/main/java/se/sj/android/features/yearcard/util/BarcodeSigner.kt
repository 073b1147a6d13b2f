/*
 * Defines how a barcode payload is signed with a server time and device keys.
 */
package se.sj.android.features.yearcard.util

import java.time.ZonedDateTime

import okio.ByteString

interface BarcodeSigner {
  fun sign(
      payload: String,
      serverTime: ZonedDateTime,
      signer: MtbBarcodeSignKeys,
  ): ByteString
}
