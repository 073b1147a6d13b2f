/*
 * Callbacks from the presenter: the loaded multiride and prices, the start and stop of a
 * cancelation, its success or failure, a missing ticket, or a fatal loading error.
 */
package se.sj.android.ticket.modify.cancel.discount

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.api.objects.PaymentResult
import se.sj.android.api.objects.Price
import se.sj.android.repositories.Multiride

interface CancelDiscountView : PresenterView {
    fun onMultirideLoaded(multiride: Multiride)
    fun onRebuyInformationLoaded(originalPrice: Price, refundAmount: Price)
    fun onCancelationStarted()
    fun onCancelationSuccessful(paymentResult: PaymentResult)
    fun onCancelationFailed(error: Throwable)
    fun onCancelationStopped()
    fun onTicketNotFound()
    fun onFatalError(error: Throwable)
}
