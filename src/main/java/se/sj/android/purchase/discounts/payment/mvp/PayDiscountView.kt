/*
 * View callbacks for discount payment: payment-info loading reports start, result or failure;
 * discount updates and failures, customer changes with a secure-session flag, and loyalty-card
 * visibility arrive separately.
 */
package se.sj.android.purchase.discounts.payment.mvp

import se.sj.android.purchase.journey.book.AbsBookView

interface PayDiscountView : AbsBookView {
    fun onPaymentInfoLoadStarted()

    fun onPaymentInfoLoaded(paymentInfo: PaymentInfo)

    fun onPaymentInfoLoadFailed(throwable: Throwable)

    fun onDiscountUpdated(discount: se.sj.android.purchase.discounts.mvp.BookableDiscount)

    fun onDiscountFailedToLoad(throwable: Throwable)

    fun onCustomerUpdated(customer: se.sj.android.account.LoggedInCustomer, isSessionSecure: Boolean)

    fun onLoyaltyCardVisibilityChanged(visible: Boolean)
}
