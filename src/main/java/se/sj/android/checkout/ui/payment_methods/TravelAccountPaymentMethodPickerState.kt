/*
 * Pairs a payment method with the travel account's reference and optional corporate agreement.
 * Both are copied from TravelAccountState once, at construction.
 */
package se.sj.android.checkout.ui.payment_methods

import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.fagus.model.booking.PaymentMethod

/**
 * State for the travelAccount payment method options
 */
data class TravelAccountPaymentMethodPickerState(
    val paymentMethod: PaymentMethod,
    private val travelAccountState: TravelAccountState,
) {
    val reference: String = travelAccountState.reference
    val existingCorporateAgreement: CorporateAgreement? = travelAccountState.existingCorporateAgreement
}
