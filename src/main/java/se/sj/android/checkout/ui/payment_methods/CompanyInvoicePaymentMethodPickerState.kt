/*
 * Pairs a payment method with company invoice details, exposing the reference and the corporate
 * agreement at top level.
 */
package se.sj.android.checkout.ui.payment_methods

import se.sj.android.fagus.model.booking.PaymentMethod

public data class CompanyInvoicePaymentMethodPickerState(
    val paymentMethod: PaymentMethod,
    private val companyInvoiceState: CompanyInvoiceState,
) {
    val reference = companyInvoiceState.reference
    val existingCorporateAgreement = companyInvoiceState.existingCorporateAgreement
}
