/*
 * Groups price tokens, options, placements and optional paying-card and cart tokens for a booking.
 */
package se.sj.android.api.parameters

data class BookingParameter(
    val priceTokens: List<String>,
    val payingLoyaltyCard: String?,
    val options: List<OptionsParameter>,
    val cartToken: String?,
    val placements: List<PlacementParameter>
)
