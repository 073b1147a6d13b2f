/*
 * Lists the checkout bottom sheets: voucher entry, payment card choice, or None.
 */
package se.sj.android.ticket.rebook.checkout.ui

internal enum class RebookCheckoutBottomSheet {

    AddVoucher,

    SelectPaymentCard,

    None,
}
