package se.sj.android.features.yearcard.resplus

import okio.ByteString
import java.time.Instant

/**
 * The expired flag is held separately from expiry, so the two can disagree.
 */
data class BarcodePayload(
  val expiry: Instant,
  val ticketNumber: String,
  /** Signed payload to be used in a barcode. */
  val signedPayload: ByteString,
  val hasBarcodeExpired: Boolean,
)
