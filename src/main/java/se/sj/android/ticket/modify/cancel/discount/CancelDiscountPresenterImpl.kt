/*
 * Drives the discount cancelation screen. On each start it loads the ticket's multiride, locks its
 * cart token or reuses one already locked, and fetches the rebuy prices to show. cancelTicket then
 * submits the cancelation using that token and the stored rebuy information. The outcome is held
 * until an attached view can receive it. The lock is released after a successful cancelation or
 * when the presenter detaches.
 */
package se.sj.android.ticket.modify.cancel.discount

import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onDetachDisposer
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.rxjava.util.suppressDispose
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.PaymentResult
import se.sj.android.extensions.wrapInResult
import se.sj.android.util.Failure
import se.sj.android.util.Result
import se.sj.android.util.Success

class CancelDiscountPresenterImpl @Inject constructor(
    model: CancelDiscountModel,
    val parameter: CancelDiscountParameter,
) : BasePresenter<CancelDiscountView, CancelDiscountModel>(model), CancelDiscountPresenter {

    /**
     * Set when the load chain finishes; cancelTicket does nothing while this is null.
     */
    private var rebuyInformation: RebuyInformation? = null
    /**
     * Survives stop and start, so a restart reuses this lock instead of locking a second token.
     */
    private var lockedCartToken: String? = null
    /**
     * Non-null while a cancelation request is running; this blocks another cancelTicket.
     */
    private var cancelationDisposable: Disposable? = null
    /**
     * Outcome not yet shown to the view; it also blocks new cancelations until it is delivered.
     */
    private var paymentResult: Result<PaymentResult>? = null

    override fun onStart() {
        super.onStart()

        with(view) {
            // An empty result reaches onTicketNotFound through the completion callback, and errors
            // reach onFatalError. The chain is disposed on stop, so each start loads again.
            model.getMultiride(parameter.ticketNumber)
                .doOnSuccess { multiride ->
                    onMultirideLoaded(multiride)
                }
                .flatMapSingleElement { multiride ->
                    // Reuse an already locked cart token, otherwise lock a new one
                    lockedCartToken?.let { Single.just(it) }
                            ?: model.lockCartToken(multiride.cartToken).suppressDispose(
                                    { model.unlockCartToken(it) },
                                    { ErrorUtils.onRxError(it) }
                            )
                                    .doOnSuccess { lockedCartToken = it }
                }
                .flatMapSingleElement { cartToken ->
                    model.getRebuyInformation(cartToken, parameter.ticketNumber)
                }
                .subscribe(
                        { rebuyInformation ->
                            this@CancelDiscountPresenterImpl.rebuyInformation = rebuyInformation

                            view.onRebuyInformationLoaded(
                                    rebuyInformation.originalPrice,
                                    rebuyInformation.refundAmount
                            )
                        },
                        { error ->
                            ErrorUtils.onRxError(error)
                            view.onFatalError(error)
                        },
                        { onTicketNotFound() }
                )
                .disposeWith(onStopDisposer)

            // Shows any result that arrived while the view was detached.
            notifyViewOfPaymentResult()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the lock when the presenter detaches, so the cart token does not stay locked.
        unlockCartToken()
    }

    private fun unlockCartToken() {
        lockedCartToken?.let(model::unlockCartToken)
        lockedCartToken = null
        rebuyInformation = null
    }

    override fun cancelTicket() {
        // Both values come from the chain in onStart; the call is ignored until that chain has
        // finished.
        val rebuyInformation = rebuyInformation ?: return
        val cartToken = lockedCartToken ?: return

        // Prevents a second submission while one is running or its result is still pending.
        if (cancelationDisposable == null && paymentResult == null) {
            view.onCancelationStarted()

            // Unlocks only on success. The request is disposed on detach rather than on stop, so
            // it keeps running while the screen is stopped.
            cancelationDisposable = model.cancelDiscount(cartToken, parameter.ticketNumber, rebuyInformation)
                    .doOnSuccess { unlockCartToken() }
                    .wrapInResult()
                    .doFinally {
                        cancelationDisposable = null
                    }
                    .subscribe(
                            { result ->
                                paymentResult = result
                                notifyViewOfPaymentResult()
                            },
                            ErrorUtils::onRxError
                    )
                    .disposeWith(onDetachDisposer)
        }
    }

    private fun notifyViewOfPaymentResult() {
        // While detached, the result stays in paymentResult for the next onStart.
        if (!isAttached) {
            return
        }

        val paymentResult = this.paymentResult ?: return
        with(view) {
            onCancelationStopped()
            when (paymentResult) {
                is Success -> onCancelationSuccessful(paymentResult.value)
                is Failure -> onCancelationFailed(paymentResult.error)
            }
            // Clearing after delivery keeps a result from being shown twice and lets cancelTicket
            // run again.
            this@CancelDiscountPresenterImpl.paymentResult = null
        }
    }
}
