/*
 * Groups a fixed set of optional text values into one immutable value object.
 */
package se.sj.android.purchase.payment.nativeinvoice.api

/**
 * Every field is a nullable String with no default, so callers must pass all seventeen, even as
 * null; two instances are equal when all fields match.
 */
data class PaynovaStrings(
    val pageTitle: String?,
    val sectionEmailHeader: String?,
    val sectionEmailInputPlaceholder: String?,
    val sectionTermsTitle: String?,
    val sectionTermsDescription: String?,
    val sectionTermsMobiltBankID: String?,
    val invoicePaymentDescription: String?,
    val invoiceMobileBankId: String?,
    val installmentMobileBankId: String?,
    val installmentTermsApproval: String?,
    val emailHeaderInstalmment: String?,
    val emailHeaderInvoiceLong: String?,
    val buttonPay: String?,
    val errorInvalidEmail: String?,
    val readMore: String?,
    val readLess: String?,
    val invoiceOptionsHeader: String?,
)
