package se.sj.android.purchase.payment.nativeinvoice.api

/**
 * Product type string for single invoice payment; compared against server values.
 */
const val PAYMENT_METHOD_PRODUCT_TYPE_INVOICE = "Invoice"

/**
 * Product type string for paying in installments.
 */
const val PAYMENT_METHOD_PRODUCT_TYPE_INSTALLMENT = "Installment"
