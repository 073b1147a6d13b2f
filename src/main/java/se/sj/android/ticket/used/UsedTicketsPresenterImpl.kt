/*
 * Shows a user's past journeys and multiride tickets, and starts the renewal of one multiride. On
 * start it combines the model's past-journey stream with a stream of sorted multiride items, and
 * it sends each combined pair to the view on the main thread. Both subscriptions are disposed
 * through onStopDisposer.
 */
package se.sj.android.ticket.used

import android.os.Parcelable
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.unwrapOptional
import io.reactivex.Observable
import se.sj.android.api.ErrorUtils
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.repositories.Multiride
import se.sj.android.ticket.MultirideItem
import se.sj.android.ticket.mvp.BaseTicketsPresenter
import javax.inject.Inject

@FragmentScope
class UsedTicketsPresenterImpl @Inject constructor(
    model: UsedTicketsModel
) : BaseTicketsPresenter<UsedTicketsView, UsedTicketsModel, Parcelable>(model),
    UsedTicketsPresenter {

    override fun onStart() {
        super.onStart()
        // Each emitted list becomes MultirideItem copies (flag false, plus the model's override
        // discount renew value), sorted in place; distinctUntilChanged drops a list equal to the
        // previous one.
        val multiridesObservable = model.getMultirides()
            .map { multirides: List<Multiride> ->
                multirides.asSequence()
                    .map { multiride: Multiride ->
                        MultirideItem.copyOf(multiride, false, model.getOverrideDiscountRenew())
                    }
                    .toMutableList()
                    .also { list -> list.sort() }
            }
            .distinctUntilChanged()
        val pastJourneys = model.getPastJourneys()

        // combineLatest waits until both streams have emitted once, then emits again whenever
        // either one emits.
        val data = Observable.combineLatest(pastJourneys, multiridesObservable, { journeys: List<SimpleJourney>, multirides: List<MultirideItem> -> journeys to multirides })

        data.ensureObserveOnMain()
            .subscribe({ (journeys, multirides) ->
                            view.onUpdatesStarted()
                            view.onJourneysUpdated(journeys)
                            view.onMultiridesUpdated(multirides)
                            view.onUpdatesEnded()
                       }, { ErrorUtils.onRxError(it) })
            .disposeWith(onStopDisposer)
    }

    override fun renewMultiride(ticketNumber: String?) {
        model.getMultirides()
            .firstOrError()
            .map { multirides -> Optional.ofNullable(multirides.firstOrNull { multiride -> multiride.ticketNumber == ticketNumber }) }
            .unwrapOptional()
            .doOnSuccess { multiride -> model.logRenewOpened(multiride) }
            .map(model::createRenewParameter)
            .subscribe(view::showPurchaseDiscountActivity, { ErrorUtils.onRxError(it) })
            .disposeWith(onStopDisposer)
    }
}
