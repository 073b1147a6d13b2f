/*
 * Presenter contract for the purchase screen. It adds contact fields, retry, payment-success
 * handling and terms display to AbsBookPresenter bound to LocalTrafficTicketPurchaseView.
 */
package se.sj.android.purchase.localtraffic.purchaseticket

import se.sj.android.purchase.journey.book.AbsBookPresenter
import se.sj.android.repositories.FetchedOrder

interface LocalTrafficTicketPurchasePresenter : AbsBookPresenter<LocalTrafficTicketPurchaseView> {

	var email: String?
	var phone: String?

	fun retry()
	fun paymentSuccess(order: FetchedOrder, confirmationEmailFailed: Boolean)
	fun showPurchaseTerms()
	fun showDataProtectionTerms()
}
