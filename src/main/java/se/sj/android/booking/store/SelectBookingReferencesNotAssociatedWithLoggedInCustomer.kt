/*
 * Holds one booking number with its token, which may be null.
 */
package se.sj.android.booking.store

public data class SelectBookingReferencesNotAssociatedWithLoggedInCustomer(
    public val bookingNumber: String,
    public val bookingToken: String?,
)
