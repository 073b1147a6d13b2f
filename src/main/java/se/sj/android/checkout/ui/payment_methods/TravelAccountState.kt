/*
 * Holds the travel-account reference and any existing corporate agreement shown in payment-method
 * UI state.
 */
package se.sj.android.checkout.ui.payment_methods

import se.sj.android.fagus.model.booking.CorporateAgreement

data class TravelAccountState(
    val reference: String,
    val existingCorporateAgreement: CorporateAgreement?
) {

    companion object {
        /**
         * Returns a fixed sample with no corporate agreement, for previews.
         */
        fun preview(): TravelAccountState {
            return TravelAccountState(
                reference = "Example reference",
                existingCorporateAgreement = null
            )
        }
    }
}
