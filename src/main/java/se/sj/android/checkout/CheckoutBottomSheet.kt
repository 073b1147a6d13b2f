package se.sj.android.checkout

/**
 * The bottom sheet shown during checkout, or [None] when no sheet is shown.
 */
internal enum class CheckoutBottomSheet {
    /**
     * Which sheet is open during checkout. Only one can be open at a time, and None means all are
     * closed.
     */
    AddVoucher,
    SelectPaymentCard,
    None,
}
