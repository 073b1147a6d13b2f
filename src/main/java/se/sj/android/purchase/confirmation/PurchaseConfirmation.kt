package se.sj.android.purchase.confirmation

import kotlinx.serialization.Serializable

/**
 * Navigation key of the confirmation shown after a successful booking.
 */
@Serializable
data class PurchaseConfirmation(
    val bookingId: String,
)

/**
 * Navigation key of the screen shown when checkout ended without a confirmed booking.
 */
@Serializable
data class ConfirmationErrorDestination(
    val bookingNumber: String,
)
