/*
 * Serializable payment choice carrying optional phone, invoice and card details.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

/**
 * Without defaults, decoding needs every key present, though any value may be null.
 */
@Serializable
internal data class PaymentParameter(
    val paymentMethod: String?,
    val cellphoneNumber: String?,
    val invoiceReference: ApiInvoiceReference?,
    val privateInvoice: ApiPrivateInvoiceData?,
    val card: ApiCardData?,
)
