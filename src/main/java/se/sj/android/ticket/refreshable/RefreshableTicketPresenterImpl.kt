/*
 * Presents a multiride ticket and its barcode, and refreshes both on request. onStart sets up two
 * streams that are disposed on stop: requests pushed into a subject load the collapsed multiride,
 * and an observation of the same multiride renders a barcode for each emission. Each loaded
 * multiride is kept in collapsedMultiride. refreshBarcode forces a full multiride reload and also
 * reloads the barcode using that stored ticket number. Only one barcode reload runs at a time,
 * because barcodeRefresh is set while a reload is active.
 */
package se.sj.android.ticket.refreshable

import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.rxjava.util.disposeAndNull
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import org.threeten.bp.LocalDateTime
import se.sj.android.api.ApiException
import se.sj.android.api.hasErrorCode
import se.sj.android.api.onRxError
import se.sj.android.movingo.tickets.MovingoTicket
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.MissingMTBKeysResult
import se.sj.android.repositories.MultirideType
import se.sj.android.repositories.NoValidBarcodesResult
import se.sj.android.repositories.RenderedBarcodeResult
import se.sj.android.ticket.util.MovingoUtils

class RefreshableTicketPresenterImpl @Inject constructor(
        model: RefreshableTicketModel,
        @Named("TicketId") private val ticketId: String
) : BasePresenter<RefreshableTicketView, RefreshableTicketModel>(model),
        RefreshableTicketPresenter {

    /**
     * Carries the fullRefresh flag for each load request. It is a PublishSubject, so a request
     * sent before onStart subscribes to it is lost.
     */
    private val refreshMultirideAction = PublishSubject.create<Boolean>()
    private var collapsedMultiride: CollapsedMultiride? = null
    private var barcodeRefresh: Disposable? = null

    private fun refreshMultiride(fullRefresh: Boolean) {
        refreshMultirideAction.onNext(fullRefresh)
    }

    override fun onStart() {
        super.onStart()

        // Errors are turned into Error results inside switchMap. This keeps the outer chain
        // subscribed, so later refresh requests still work after a failed load. switchMap also
        // drops a load that is still running when a newer request arrives.
        refreshMultirideAction.switchMap { fullRefresh ->
                    model.observeCollapsedMultiride(ticketId, fullRefresh)
                        .map<RefreshMultirideResult>({ RefreshMultirideResult.Success(it.first, it.second) })
                        .onErrorReturn { RefreshMultirideResult.Error(it) }
                }
                .subscribe(
                    { result ->
                        when (result) {
                            is RefreshMultirideResult.Success -> onMultirideRefreshed(result)
                            is RefreshMultirideResult.Error -> view.onMultirideFailedToLoad(result.throwable)
                        }
                    },
                    view::onMultirideFailedToLoad)
                .disposeWith(onStopDisposer)

        // For each multiride, a barcode is rendered. When no valid barcode exists, the grace
        // period decides the message: inside it the barcode is shown as not available, otherwise
        // as expired.
        model.observeCollapsedMultiride(ticketId, false)
                .switchMap { (multiride) ->
                    model.renderBarcode(multiride.applicable).map { barcode -> multiride to barcode }
                }
                .subscribe(
                    { (multiride, renderedBarcodeResult) ->
                        when (renderedBarcodeResult) {
                            is NoValidBarcodesResult -> if (multiride.applicable.isInGracePeriod()) view.onBarcodeNotAvailable() else view.onBarcodeExpired()
                            MissingMTBKeysResult -> view.onMTBKeysMissing()
                            is RenderedBarcodeResult -> view.onBarcodeUpdated(renderedBarcodeResult.bitmap)
                        }
                    },
                    ::onRxError)
                .disposeWith(onStopDisposer)

        // This must run after the subscriptions above, or the subject would drop this first
        // request.
        refreshMultiride(false)
    }

    override fun refreshBarcode() {
        // A reload is already running, so the call is ignored.
        if (barcodeRefresh != null) {
            return
        }

        // The full multiride refresh is requested even when no ticket number is known yet.
        refreshMultiride(true)

        collapsedMultiride?.applicable?.run {
            ticketNumber?.also {
                // The merge completes only when both the reload and a 2-second main-thread timer
                // finish, so a reload always lasts at least 2 seconds. Errors from the reload are
                // held back until the timer also ends.
                Completable.mergeArrayDelayError(
                        model.reloadBarcode(it),
                        Completable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread()))
                    .doOnSubscribe { subscription ->
                        if (!subscription.isDisposed) {
                            // The subscription is stored here so the guard in refreshBarcode sees
                            // it. doFinally disposes it and sets it back to null on success, error
                            // or dispose.
                            barcodeRefresh = subscription
                            view.onBarcodeRefreshStarted()
                        }
                    }
                    .doFinally { barcodeRefresh = barcodeRefresh.disposeAndNull() }
                    .doOnError(::onRxError)
                    .subscribe(view::onBarcodeRefreshed, { onRefreshBarcodeError(it) })
                    .disposeWith(onStopDisposer)
            }
        }
    }

    /**
     * Error code 55389 means the ticket is locked. The reason text of the first error is parsed as
     * an unlock time. Any other error is reported as a failed refresh.
     */
    private fun onRefreshBarcodeError(refreshError: Throwable) {
        if (refreshError.hasErrorCode("55389")) {
            val unlockDateString = (refreshError as ApiException).firstError?.reason
            val unlockDateTime = MovingoUtils.tryParseMovingoUnlockDateTime(unlockDateString)
            val now = LocalDateTime.now()
            view.onMultirideTicketLocked(unlockDateTime)
        } else {
            view.onBarcodeRefreshFailed(refreshError)
        }
    }

    private fun onMultirideRefreshed(refreshMultirideResult: RefreshMultirideResult.Success) {
        // The multiride is stored before the checks below, so refreshBarcode can use its ticket
        // number even when the ticket is expired or not activated.
        collapsedMultiride = refreshMultirideResult.multiride

        // With no barcodes, the ticket counts as not activated. Otherwise canShowTicket chooses
        // between showing the ticket (a MovingoTicket for the MOVINGO type) and reporting it as
        // expired.
        if (refreshMultirideResult.multiride.applicable.barcodes.isEmpty()) {
            view.onMultirideFailedToLoad(TicketNotActivatedError())
        } else if (refreshMultirideResult.multiride.applicable.canShowTicket) {
                view.onMultirideUpdated(when (refreshMultirideResult.multiride.type) {
                    MultirideType.MOVINGO -> MovingoTicket(refreshMultirideResult.multiride, refreshMultirideResult.result)
                    else -> MultirideTicket(refreshMultirideResult.multiride, refreshMultirideResult.result)
                })
            } else {
                view.onMultirideExpired()
            }
    }
}
