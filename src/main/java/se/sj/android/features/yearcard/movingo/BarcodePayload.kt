/*
 * Parcelable barcode lookup result: signed bytes with an expiry, or a not-found marker.
 */
package se.sj.android.features.yearcard.movingo

import android.os.Parcelable
import java.time.Instant
import kotlinx.parcelize.Parcelize
import okio.ByteString

sealed class BarcodePayload : Parcelable {
    @Parcelize
    data class Success(val expiry: Instant, val signedPayload: ByteString) : BarcodePayload() {
        /**
         * Recomputed against the current clock on each read.
         */
        val hasExpired: Boolean
            get() = expiry.isBefore(Instant.now())
    }

    @Parcelize
    data object NotFound : BarcodePayload()
}
