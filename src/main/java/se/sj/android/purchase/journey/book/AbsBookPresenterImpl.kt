/*
 * Runs the payment step of a booking. Non-Swish or free payments go to the view's own payment
 * screen. A Swish payment runs as one Rx chain: it opens Swish, waits for the confirmation,
 * fetches the payment results and the order, lets the subclass process the paid order, then
 * reports success and may send a confirmation email. The fields swishPayment, pendingPayment and
 * cancelRequested are shared by that chain, onStop, onDetach and cancelSwishPayment, and they
 * decide whether a cancel just disposes the request or asks the server to cancel the pending
 * payment. All view updates pass through runWhenStarted. The flags and the pending payment are
 * parcelled in SavedState, so a restored presenter resumes waiting for the Swish result.
 */
package se.sj.android.purchase.journey.book

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.core.util.Pair
import com.melsanor.apputils.common.collect.consumeElements
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.common.concurrent.isOnMainThread
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.emptyAction
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.threeten.bp.Instant
import se.sj.android.api.ApiUtils
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.PaymentResult
import se.sj.android.api.objects.PendingPaymentConfirmation
import se.sj.android.api.parameters.PaymentParameter
import se.sj.android.repositories.FetchedOrder
import se.sj.android.repositories.PersistableOrder

/**
 * Subclasses supply the paid-order processing and their own Parcelable state S; S is nested in
 * SavedState as childState and cast back on restore.
 */
abstract class AbsBookPresenterImpl<V : AbsBookView, M : AbsBookModel, S : Parcelable>
    protected constructor(model: M) : BaseStatePresenter<V, M, AbsBookPresenterImpl.SavedState>(model), AbsBookPresenter<V> {

    /**
     * View actions queued by runWhenStarted while the presenter is not started; onStart drains
     * them.
     */
    private val pendingEvents = ArrayList<Consumer<V>>()

    private var shouldSendConfirmationEmail: Boolean = false
    /**
     * Disposable of the running Swish chain; while it is non-null, startPayment ignores new calls
     * and onStop/cancelSwishPayment treat a payment as in flight.
     */
    private var swishPayment: Disposable? = null
    /**
     * Set once the server returns a pending payment, meaning Swish may already be open; from then
     * on onStop no longer cancels, and cancelSwishPayment asks the server to cancel instead of
     * only disposing.
     */
    private var pendingPayment: PendingPayment? = null
    /**
     * Set only by cancelSwishPayment and reset only by startPayment; it stops Swish from opening,
     * turns polling into a cancel call and hides errors caused by cancelling.
     */
    private var cancelRequested: Boolean = false
    private var confirmationEmailFailed: Boolean = false

    override fun onStart() {
        super.onStart()

        // Deliver the view events queued while the presenter was stopped.
        if (pendingEvents.isNotEmpty()) {
            for (event in pendingEvents.consumeElements()) {
                event.accept(view)
            }
        }
    }

    protected abstract fun processPaidOrder(order: PersistableOrder): Completable
    protected abstract fun restoreChildState(childState: S?)
    protected abstract fun createChildState(): S

    /**
     * Handle the current payment status and decide if a booking should be made.
     *
     * @param parameter The parameters to create a new order with and information about the
     * payment itself.
     */
    override fun startPayment(parameter: PaymentParameter) {
        // A second call while a Swish chain is still running is silently ignored.
        if (isAttached && swishPayment == null) {
            // Reset flags before continuing.
            cancelRequested = false

            shouldSendConfirmationEmail = parameter.shouldSendConfirmationEmail

            // A null paymentPrice gives null == false, which is false, so a Swish payment with no
            // price goes to the payment view like a non-Swish one.
            if (parameter.paymentConfirmationParameter.isSwishPayment &&
                parameter.paymentPrice?.isFree == false) {
                startSwishPayment(parameter)
            } else {
                runWhenStarted { view ->
                    view.showPaymentView(parameter)
                }
            }
        }
    }

    private fun startSwishPayment(parameter: PaymentParameter) {
        runWhenStarted { it.showStartingSwishPayment() }

        // The order matters: openSwish stores pendingPayment before polling starts, the
        // email-failure flag is recorded before the fields are cleared, and the cart token for
        // getOrder comes from the confirmation. A failing !! inside a flatMap mapper becomes an
        // error of the chain and reaches the error handler.
        model
            .startSwishPayment(requireNotNull(parameter.cartToken), parameter.paymentOrderParameter, parameter.paymentConfirmationParameter)
            .observeOn(EnsureMainThreadScheduler)
            .doOnSuccess { openSwish(it) }
            .flatMap { getSwishResult(it) }
            .flatMap { getPaymentresults(it) }
            .doOnEvent { paymentResults, _ ->
                setConfirmationEmailStatus(paymentResults)
            }
            .doOnEvent { _, _ ->
                runWhenStarted { it.hideSwishPaymentStarting() }
                swishPayment = null // Don't cancel a finished request. (onEvent() triggers both for success and error).
                pendingPayment = null // cannot cancel a finished payment request
            }
            .flatMap { model.getOrder(it.first?.result()?.cartToken()!!) }
            .doOnSubscribe {
                // onRestoreState() can only start this same request, so only keep track of the current request here.
                swishPayment = it
            }
            .flatMap { handlePaidOrder(it) }
            .observeOn(EnsureMainThreadScheduler)
            .doOnEvent { _, _ -> runWhenStarted { it.hideSwishPaymentStarting() } }
            .doOnEvent { _, _ -> runWhenStarted { it.hideWaitingForSwish() } }
            .doOnSuccess { sendConfirmationEmail(it) }
            .subscribeOn(EnsureMainThreadScheduler)
            .subscribe({ order ->
                swishPaymentComplete(order, confirmationEmailFailed)
            }, { error ->
                if (!cancelRequested) { // Error was thrown when the request was cancelled, don't display this to the user.
                    showError(error)
                }
            })
    }

    /**
     * The pending payment is stored even when Swish is not opened, so a later cancel can target it
     * on the server.
     */
    private fun openSwish(pendingPayment: PendingPayment) {
        this.pendingPayment = pendingPayment
        pendingPayment.swishToken()?.let {
            if (!cancelRequested) {
                runWhenStarted { view -> view.openSwish(it) }
            }
        }
    }

    /**
     * Also used when resuming after restore. If a cancel was requested before polling begins, the
     * server cancel response flows down the chain in place of a Swish result. Otherwise, on
     * subscribe, the view shows the waiting state when a Swish token exists and the starting state
     * when it does not.
     */
    internal fun getSwishResult(pendingPayment: PendingPayment): Single<PendingPaymentConfirmation> {
        return if (cancelRequested) {
            model.cancelPendingPayment(pendingPayment) // Cancel the pending payment instead of requesting an update
        } else {
            model
                .getSwishResult(pendingPayment)
                .doOnSubscribe {
                    runWhenStarted {
                        if (pendingPayment.swishToken() != null) {
                            it.hideSwishPaymentStarting()
                            it.showWaitingForSwish()
                        } else {
                            it.showStartingSwishPayment()
                        }
                    }
                }
        }
    }

    @Suppress("ReturnCount")
    internal fun getPaymentresults(pendingPaymentConfirmation: PendingPaymentConfirmation):
        Single<Pair<PendingPaymentConfirmation, PaymentResult>> {

        // The confirmation is kept in the pair so later steps get both its cart token and the
        // payment result's email flag.
        val swishResult = pendingPaymentConfirmation.result()

        if (swishResult == null) {
            // Returned as an error Single rather than thrown, so the chain's error handler shows
            // it.
            return Single.error(IllegalArgumentException("PendingPaymentConfirmation is null"))
        }

        return model
            .getPaymentResults(swishResult.cartToken(), swishResult.paymentResultToken()!!)
            .map { paymentResult -> Pair(pendingPaymentConfirmation, paymentResult) }
    }

    private fun setConfirmationEmailStatus(pair: Pair<PendingPaymentConfirmation, PaymentResult>?) {
        // On the error path doOnEvent passes a null pair, which leaves the flag false.
        confirmationEmailFailed = pair?.second?.isConfirmationEmailSendFailed() ?: false
    }

    /**
     * The FetchedOrder is emitted only after the subclass's Completable finishes; an error from
     * processing propagates instead.
     */
    internal fun handlePaidOrder(order: PersistableOrder): Single<FetchedOrder> {
        return processPaidOrder(order)
            .doOnSubscribe {
                runWhenStarted { view ->
                    view.showAddingOrder(order)
                }
            }
            .andThen(Single.just(FetchedOrder(order)))
    }

    /**
     * Fire-and-forget: its failure goes only to ErrorUtils and does not change the success already
     * reported to the view.
     */
    internal fun sendConfirmationEmail(fetchedOrder: FetchedOrder) {
        val email = fetchedOrder.order.contactInformation?.email

        // Needs both the user's choice and a non-empty contact email; an order with no email skips
        // sending.
        if (shouldSendConfirmationEmail && !TextUtils.isEmpty(email)) {
            model
                .sendConfirmationEmail(
                    fetchedOrder.cartToken, email!!)
                .subscribe(emptyAction()) { error -> ErrorUtils.onRxError(error) }
        }
    }

    /** If the Activity or Fragment is stopped, cancel the Swish request if Swish has not been triggered yet. */
    protected override fun onStop() {
        super.onStop()

        // Once pendingPayment exists the chain keeps running while stopped, and its view updates
        // are queued until the next onStart.
        if (swishPayment != null) {
            if (pendingPayment == null) {
                // startSwishPayment() has not yet returned with a pendingPayment, so swish has not yet been
                // triggered. We can cancel this request.
                cancelSwishPayment()
            }
        }
    }

    protected override fun onDetach() {
        super.onDetach()

        // Cancel any in progress swish request.
        swishPayment = ApiUtils.cancel(swishPayment)
    }

    /**
     * Cancel the current Swish payment.
     */
    override fun cancelSwishPayment() {
        // The flags are plain fields also written by Rx callbacks that are moved onto the main
        // thread.
        ThreadUtils.ensureMainThread()

        // Repeated calls are no-ops once a cancel is requested.
        if (swishPayment != null && !cancelRequested) {
            cancelRequested = true

            // Before the pending payment arrives, the flag alone is enough: openSwish will then
            // skip opening Swish and getSwishResult will call cancelPendingPayment instead of
            // polling.
            if (pendingPayment == null) {
                // Nothing to cancel.
                return
            }

            // Dispose the simple "wait for swishPayment" request. We'll use the pendingPayment to get the status instead.
            swishPayment = ApiUtils.cancel(swishPayment)

            // These request will complete when the cancellation response is received.
            model
                .cancelPendingPayment(pendingPayment!!)
                .flatMap { model.getOrder(it.result()!!.cartToken()) }
                .flatMap { handlePaidOrder(it) }
                .observeOn(EnsureMainThreadScheduler)
                .doOnEvent { _, _ ->
                    // The total request flow has finished. Clean up.
                    swishPayment = null
                    // Because this chain processes the order returned after cancelling,
                    // handlePaidOrder still runs, but no success is shown to the view.
                    pendingPayment = null
                }
                .doOnSubscribe {
                    // onRestoreState() can only start this same request, so only keep track of the current request here.
                    swishPayment = it
                }
                .subscribe({ }, { error ->
                    showError(error)
                })
        }
    }

    /**
     * The email-failure flag is passed on so the success view can tell the user the email was not
     * sent.
     */
    private fun swishPaymentComplete(order: FetchedOrder, confirmationEmailFailed: Boolean) {
        model.setLastPurchaseTime(Instant.now())

        runWhenStarted { view ->
            view.showPaymentSuccess(order, confirmationEmailFailed)
        }
    }

    private fun showError(error: Throwable) {
        runWhenStarted { view ->
            view.showError(error)
        }
    }

    /**
     * Off the main thread the action is posted with zero delay, so the started check and
     * pendingEvents are only ever touched on the main thread.
     */
    private fun runWhenStarted(action: Consumer<V>) {
        if (isOnMainThread()) {
            if (isStarted) {
                action.accept(view)
            } else {
                pendingEvents.add(action)
            }
        } else {
            ThreadUtils.implementation.postDelayedOnMainThread(Runnable {
                if (isStarted) {
                    action.accept(view)
                } else {
                    pendingEvents.add(action)
                }
            }, 0)
        }
    }

    /**
     * The disposable is not saved; only the pending payment is, and that is enough for
     * onRestoreState to resume waiting.
     */
    protected override fun onCreateState(): SavedState {
        return SavedState(shouldSendConfirmationEmail, pendingPayment, cancelRequested, confirmationEmailFailed, createChildState())
    }

    @Suppress("UNCHECKED_CAST")
    protected override fun onRestoreState(state: SavedState?) {
        // With no saved state the child still gets a null callback so it can set itself up.
        if (state == null) {
            restoreChildState(null)
        } else {
            shouldSendConfirmationEmail = state.shouldSendConfirmationEmail
            cancelRequested = state.cancelRequested
            pendingPayment = state.pendingPayment
            confirmationEmailFailed = state.confirmationEmailFailed
            // The cast matches what createChildState produced when the state was saved.
            restoreChildState(state.childState as S?)

            // Restore pending payment and observe the result.
            if (pendingPayment != null) {
                // Unlike the first run, this resume skips openSwish, the payment-results step and
                // the email, so confirmationEmailFailed keeps its restored value. A restored
                // cancelRequested of true makes getSwishResult cancel instead of poll.
                getSwishResult(pendingPayment!!)
                    .doOnEvent { _, _ ->
                        // The total request flow has finished. Clean up.
                        swishPayment = null
                        pendingPayment = null
                    }
                    .doOnSubscribe {
                        swishPayment = it
                    }
                    .flatMap { model.getOrder(it.result()!!.cartToken()) }
                    .flatMap { handlePaidOrder(it) }
                    .subscribe({ order ->
                        swishPaymentComplete(order, confirmationEmailFailed)
                    }, { error ->
                        if (!cancelRequested) { // Error was thrown when the request was cancelled, don't display this to the user.
                            showError(error)
                        }
                    })
            }
        }
    }

    /**
     * Field order here must match the order in writeToParcel and Creator.
     */
    data class SavedState(
        val shouldSendConfirmationEmail: Boolean,
        val pendingPayment: PendingPayment?,
        val cancelRequested: Boolean,
        val confirmationEmailFailed: Boolean,
        val childState: Parcelable?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Booleans are written as 1 or 0, and Creator reads any non-zero value as true; the
            // read order must mirror this write order exactly.
            dest.writeInt(if (shouldSendConfirmationEmail) 1 else 0)
            dest.writeParcelable(pendingPayment, flags)
            dest.writeInt(if (cancelRequested) 1 else 0)
            dest.writeInt(if (confirmationEmailFailed) 1 else 0)
            dest.writeParcelable(childState, flags)
        }

        class Creator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(
                source: Parcel
            ): SavedState {
                return SavedState(
                    source.readInt() != 0,
                    source.readParcelable(SavedState::class.java.classLoader),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readParcelable(SavedState::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(
                    size
                )
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = Creator()
        }
    }
}
