/*
 * Carries a multiride ticket's remaining amount, its optional total amount and its discount
 * identifiers.
 */
package se.sj.android.api.objects

data class MultirideProperties(
        val totalAmount: Int?,
        val remainingAmount: Int,
        val discountId: String,
        val discountSecurity: String,
        val ticketNumber: String
)
