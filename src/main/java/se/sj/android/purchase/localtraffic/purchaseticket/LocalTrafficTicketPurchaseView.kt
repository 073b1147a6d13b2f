/*
 * This is the screen contract the presenter drives: loading and loaded states for payment info
 * with its contact data, failure and retry display, the traveller list, contact prefill, terms
 * PDFs, and opening the success screen with the order id.
 */
package se.sj.android.purchase.localtraffic.purchaseticket

import android.net.Uri

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo
import se.sj.android.purchase.journey.book.AbsBookView

interface LocalTrafficTicketPurchaseView : AbsBookView {
    fun disableEditableFields()
    fun onPaymentInfoLoadStarted()
    fun onPaymentInfoLoaded(paymentInfo: PaymentInfo, contactInformationParameter: ContactInformationParameter?)
    fun onPaymentInfoLoadFailed(throwable: Throwable)
    fun setTravellers(travellers: ImmutableList<Traveller>)
    fun setEmail(email: String?): Any?
    fun setPhone(phone: String?): Any?
    fun showPdf(uri: Uri)
    fun startPaymentSuccessActivity(orderId: String, confirmationEmailFailed: Boolean)
    fun showRetry()
}
