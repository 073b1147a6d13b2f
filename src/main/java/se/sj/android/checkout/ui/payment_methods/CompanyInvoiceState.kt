/*
 * Holds the invoice reference text and an optional existing corporate agreement.
 */
package se.sj.android.checkout.ui.payment_methods

import se.sj.android.fagus.model.booking.CorporateAgreement

public data class CompanyInvoiceState(
    val reference: String,
    val existingCorporateAgreement: CorporateAgreement?,
) {
    public companion object {
        /**
         * Sample state with no corporate agreement, for previews.
         */
        public fun preview(): CompanyInvoiceState {
            return CompanyInvoiceState("Example reference", null)
        }
    }
}
