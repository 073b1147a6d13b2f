/*
 * Drives the ticket list screen. On each start it subscribes the view to several model streams:
 * used-ticket and rebook flags, journeys combined with multirides and the next journey under the
 * active travel mode, commute data in commute mode, commuter information and the traffic-info
 * banner. All of these are disposed through onStopDisposer. Requests for traffic info or ticket
 * details become a single pending action that survives state saving through SavedState and is
 * resolved by looking up the ticket's segment. Multiride display and Movingo activation refresh
 * barcodes when needed, and the one multiride download in flight is tracked by its own disposable.
 */
package se.sj.android.ticket.mvp

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.repeatDelayed
import com.melsanor.apputils.rxjava.util.toMaybe

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.threeten.bp.LocalDateTime

import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ApiException
import se.sj.android.api.ErrorUtils
import se.sj.android.ctm.commute.model.CTMModel
import se.sj.android.extensions.disposeAndNull
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.purchase.UsableDiscount
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.MultirideType
import se.sj.android.repositories.TravelMode
import se.sj.android.ticket.MultirideItem
import se.sj.android.ticket.util.MovingoUtils

/**
 * Fragment-scoped presenter; SavedState is the state type the base presenter passes through
 * onCreateState and onRestoreState.
 */
@FragmentScope
class TicketsListPresenterImpl @Inject constructor(
    model: TicketsListModel,
    internal val analytics: SJAnalytics
) : BaseTicketsPresenter<TicketsListView, TicketsListModel, TicketsListPresenterImpl.SavedState>(model),
    TicketsListPresenter {

    /**
     * Holds at most one queued action: enqueueTicketAction ignores new requests while this is set,
     * and loadSegmentForAction clears it when the lookup succeeds or fails.
     */
    private var pendingTicketAction: PendingTicketAction? = null
    /**
     * Set and not yet disposed while a multiride barcode download runs; showMultiride checks it to
     * drop repeated requests, and onStop or cancelMultirideBarcodeDownload release it.
     */
    private var multirideBarcodeDownloadDisposable: Disposable? = null

    override fun onRestoreState(savedState: SavedState?) {
        // Without saved state the field keeps its current value, so a fresh screen starts with no
        // pending action.
        if (savedState != null) pendingTicketAction = savedState.pendingTicketAction
    }

    override fun onStart() {
        super.onStart()

        val action = pendingTicketAction
        // Replays an action that was queued while stopped or restored from saved state; its lookup
        // must start here because onStop disposes every start-time subscription.
        if (action != null) loadSegmentForAction(action)

        model.markBookingInfoMessagesRead()
        model.hasUsedTickets
            .ensureObserveOnMain()
            .subscribe(TicketsListPresenterImplOnStartClosure2(view), TicketsListPresenterImplOnStartClosure3)
            .disposeWith(onStopDisposer)
        model.hasPossibleRebookValue
            .ensureObserveOnMain()
            .subscribe({ view.hasPossibleRebookValueUpdated(it) }, TicketsListPresenterImplOnStartClosure3)
            .disposeWith(onStopDisposer)

        // The empty starting list lets combineLatest emit journeys before the multiride stream
        // produces its first value; otherwise the whole list would stay blank until multirides
        // arrive.
        val journeyObservable = Observable.combineLatest(
            model.getJourneys(),
            model.collapsedMultirides.startWith(Observable.just(emptyList<CollapsedMultiride>())),
            model.getNextJourney(),
            TicketsListPresenterImplOnStartJourneyObservableClosure
        )

        Observable.combineLatest(
            model.observeActiveTravelMode(),
            journeyObservable,
            TicketsListPresenterImplOnStartClosure4
        )
            .ensureObserveOnMain()
            .subscribe({ (travelMode, data) ->
                view.onUpdatesStarted()
                // The three updates are bracketed by onUpdatesStarted and onUpdatesEnded, and
                // finally makes sure the end is signalled even if one update throws.
                try {
                    // The next journey id is only passed on in journey travel mode
                    val nextJourneyId = data.takeIf {
                        (travelMode == TravelMode.JourneyTravelMode)
                    }?.nextJourney?.id
                    // The same journey list is split by isLocalTrafficTicket, so each journey
                    // lands in exactly one of the two view lists.
                    view.onLocalTrafficTicketsUpdated(data.journeys.filter { it.isLocalTrafficTicket() }.toImmutableList())
                    view.onJourneysUpdated(data.journeys.filterNot { it.isLocalTrafficTicket() }.toImmutableList(), nextJourneyId)
                    view.onMultiridesUpdated(data.multirides)
                } finally {
                    view.onUpdatesEnded()
                }
            }, TicketsListPresenterImplOnStartClosure6)
            .disposeWith(onStopDisposer)

        // switchMap drops the commute polling as soon as the travel mode changes; outside commute
        // mode an empty Optional makes the view receive null. An error also sends null and ends
        // this stream until the next start.
        model.observeActiveTravelMode().switchMap {
            when (it) {
                TravelMode.CommuteTravelMode -> model.activeCommuteData
                    .distinctUntilChanged()
                    .repeatDelayed(1, TimeUnit.MINUTES)
                else -> Observable.just(Optional.Empty)
            }
        }
            .ensureObserveOnMain()
            .subscribe({ view.onCommuteSettingsUpdate(it.value) },{ view.onCommuteSettingsUpdate( null ) })
            .disposeWith(onStopDisposer)

        model.commuterTicketInformation
            .subscribe(TicketsListPresenterImplOnStartClosure10(view), TicketsListPresenterImplOnStartClosure11)
            .disposeWith(onStopDisposer)

        presentTrafficInfoStatus()
    }

    override fun onStop() {
        super.onStop()
        // The download is not tied to onStopDisposer, so it is disposed separately here.
        multirideBarcodeDownloadDisposable = multirideBarcodeDownloadDisposable
            ?.let(Disposable::disposeAndNull)
    }

    private fun presentTrafficInfoStatus() {
        model.trafficInfoIsDownBanner
            .subscribe(
                TicketsListPresenterImplPresentTrafficInfoStatusClosure(view),
                TicketsListPresenterImplPresentTrafficInfoStatusClosure2
            )
            .disposeWith(onStopDisposer)
    }

    override fun onCreateState(): SavedState {
        // Only the pending action is persisted; view data is reloaded from the model on the next
        // start.
        return SavedState(pendingTicketAction)
    }

    override fun showTrafficInfoForTicketNumber(ticketNumber: String) {
        enqueueTicketAction(ShowTrafficInfoAction(ticketNumber))
    }

    override fun showDetailsForTicketNumber(ticketNumber: String) {
        enqueueTicketAction(ShowTicketDetailsAction(ticketNumber))
    }

    override fun showCurrentDiscount() {
        model.currentMultiride
            .subscribe(TicketsListPresenterImplShowCurrentDiscountClosure(view),
                TicketsListPresenterImplShowCurrentDiscountClosure2)
            .disposeWith(onStopDisposer)
    }

    override fun showMultiride(ticketId: String) {
        // The check is true only when a disposable exists and is not yet disposed; null or a
        // finished download lets a new one start.
        if (multirideBarcodeDownloadDisposable?.isDisposed == false) {
            // A download is already in progress
            return
        }

        // Movingo tickets and activated tickets are shown as they are. Any other ticket first gets
        // its barcode refreshed without switching device, the view is told when the download
        // starts and finishes, and the result is mapped back onto the same multiride.
        multirideBarcodeDownloadDisposable = model.getMultiride(ticketId).flatMap { collapsedMultiride ->
            when {
                collapsedMultiride.type == MultirideType.MOVINGO -> collapsedMultiride.toMaybe()
                collapsedMultiride.applicable.isActivated() -> collapsedMultiride.toMaybe()
                else -> {
                    model.refreshMultirideBarcode(collapsedMultiride.applicable.ticketNumber, false)
                        .doOnSubscribe(TicketsListPresenterImplShowMultirideClosure1x1(this))
                        .doFinally { view.onBarcodeDownloadComplete() }
                        .map(TicketsListPresenterImplShowMultirideClosure1x3(collapsedMultiride))
                }
            }
        }.doOnError(TicketsListPresenterImplShowMultirideClosure2)
            .subscribe({
                view.showMultirideTicket(it)
            }, {
                view.onShowMultirideFailed(it)
            })
    }

    override fun activate(ticketNumber: String, allowSwitchDevice: Boolean, requestCode: Int) {
        // The view is told first so it can show progress for this ticket number before the request
        // runs.
        view.onMovingoActivationStarted(ticketNumber)
        // The result is delayed one second on the computation scheduler and then observed on main;
        // doFinally ends the progress whether activation succeeds or fails.
        model.refreshMultirideBarcode(ticketNumber, allowSwitchDevice)
            .delay(1, TimeUnit.SECONDS, Schedulers.computation())
            .doFinally { view.onMovingoActivationEnded(ticketNumber) }
            .ensureObserveOnMain()
            .subscribe(
                TicketsListPresenterImplActivateClosure2(allowSwitchDevice, this),
                TicketsListPresenterImplActivateClosure3(allowSwitchDevice, this, ticketNumber, requestCode)
            )
            .disposeWith(onStopDisposer)
    }

    private fun enqueueTicketAction(pendingTicketAction: PendingTicketAction) {
        // The first request wins; a second tap while one is pending is discarded rather than
        // replacing it.
        if (this.pendingTicketAction != null) return
        this.pendingTicketAction = pendingTicketAction
        // When the presenter is stopped, the action waits in the field until onStart picks it up.
        if (isStarted) loadSegmentForAction(pendingTicketAction)
    }

    private fun loadSegmentForAction(action: PendingTicketAction) {
        // The identity checks apply a result only while this exact action is still pending. A
        // failure clears it so that a new request can be queued.
        model.findSegmentForTicket(action.ticketNumber)
            .doOnError { if (pendingTicketAction === action) pendingTicketAction = null }
            .subscribe({ foundSegment ->
                if (pendingTicketAction === action) {
                    pendingTicketAction = null
                    action.trigger(foundSegment.value, view)
                }
            }, TicketsListPresenterImplLoadSegmentForActionClosure2)
            .disposeWith(onStopDisposer)
    }

    internal fun onMovingoActivationFailed(error: Throwable, ticketNumber: String, requestCode: Int) {
        // For this error code the API reason is parsed as an unlock date-time. For example, an
        // unlock time one hour ahead or an unparseable reason reports locked, while a time that
        // has already passed reports that the ticket is in use.
        if (ErrorUtils.hasErrorCode(error, "55389")) {
            val reason = (error as ApiException).firstError?.reason
            val unlockDate = MovingoUtils.tryParseMovingoUnlockDateTime(reason)
            val now = LocalDateTime.now()
            if (unlockDate == null || unlockDate > now) {
                // Unknown or future unlock date: the ticket is still locked
                view.onMovingoActivationLocked(error, unlockDate, requestCode)
            } else {
                view.onMovingoActivationInUse(error, ticketNumber, requestCode)
            }
        } else {
            // Any other error goes to the generic activation failure handler with the same ticket
            // number and request code.
            view.onMovingoActivationFailed(error, ticketNumber, requestCode)
        }
    }

    override fun cancelMultirideBarcodeDownload() {
        // Disposing and clearing the field lets the next showMultiride call start a fresh
        // download.
        multirideBarcodeDownloadDisposable = multirideBarcodeDownloadDisposable
            ?.let(Disposable::disposeAndNull)
    }

    override fun openPurchaseFlow(discount: UsableDiscount) {
        model.getPurchaseParameter(discount)
            .subscribe(TicketsListPresenterImplOpenPurchaseFlowClosure(view),
                {
                    // A missing discount security asks the view to obtain it for this discount;
                    // every other error goes to the shared Rx error handler.
                    if (it is DiscountSecurityMissingException) {
                        view.onDiscountSecurityRequired(discount)
                    } else ErrorUtils.onRxError(it)
                })
            .disposeWith(onStopDisposer)
    }

    override fun onShowMultirideInTravelMode(item: MultirideItem) {
        view.onOpenItmForMultiride(CTMModel.Parameter(item.ticketNumber))
    }

    override fun onActiveCommuteClicked(item: MultirideItem) {
        view.showInTravelMode(2)
    }

    override fun showIntravelMode(orderId: String, journeyId: String, isNextJourney: Boolean){
        // The next journey opens full travel mode; any other journey opens the basic view for its
        // order and journey ids.
        if (isNextJourney) {
            view.showInTravelMode()
        } else {
            view.showBasicIntravelMode(orderId, journeyId)
        }
    }

    /**
     * Parcelable wrapper for the pending action, which is written with writeParcelable and may be
     * null.
     */
    data class SavedState(
            val pendingTicketAction: PendingTicketAction?) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Exactly one value is written, and createFromParcel reads it back in the same order.
            dest.writeParcelable(pendingTicketAction, flags)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                // The class's own class loader is passed so the concrete PendingTicketAction
                // subtype can be recreated from the parcel.
                return SavedState(parcel.readParcelable(SavedState::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
