/*
 * Presenter contract for paying a discount: adds payment success, retry and cancel actions, plus
 * nullable term links, to the booking presenter.
 */
package se.sj.android.purchase.discounts.payment.mvp

import se.sj.android.purchase.journey.book.AbsBookPresenter

interface PayDiscountPresenter : AbsBookPresenter<PayDiscountView> {
    fun onPaymentSuccess(order: se.sj.android.repositories.FetchedOrder)

    fun retry()

    fun cancelBooking()

    var dataProtectionTermsUri: android.net.Uri?

    var purchaseTermsUri: android.net.Uri?
}
