/*
 * Presenter that feeds a route subscription departures view from its model while started. On start
 * it pairs the latest from and to stations for the view's header, and loads the timetable through
 * a retry subject, sending departures or load failures to the view. Both subscriptions are
 * disposed by onStopDisposer, so each start builds them again.
 */
package se.sj.android.traffic.subscriptions.departures

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.Station
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.wrapInResult
import se.sj.android.util.Failure
import se.sj.android.util.Success

@FragmentScope
class RouteSubscriptionDeparturesPresenterImpl @Inject constructor(
        model: RouteSubscriptionDeparturesModel,
) : BasePresenter<RouteSubscriptionDeparturesView, RouteSubscriptionDeparturesModel>(model), RouteSubscriptionDeparturesPresenter {

    /**
     * Seeded with Unit, so subscribing in onStart loads at once; each later emission starts a
     * reload.
     */
    private val retrySubject = BehaviorSubject.createDefault(Unit)

    override fun retry() {
        retrySubject.onNext(Unit)
    }

    override fun onStart() {
        super.onStart()
        // Emits only after both stations have emitted once, then again whenever either changes,
        // always passing the latest pair.
        Observable.combineLatest(
                model.fromStationObservable,
                model.toStationObservable,
                BiFunction<Station, Station, Pair<Station, Station>> { fromStation, toStation -> Pair(fromStation, toStation) }
        )
                .subscribe(
                        { (fromStation, toStation) -> view.onStationsUpdated(fromStation, toStation) },
                        ErrorUtils::onRxError
                ).disposeWith(onStopDisposer)

        retrySubject
                .switchMap {
                    // switchMap drops any load still running when retry fires, so only the newest
                    // attempt reaches the view; errors go to onRxError first, then wrapInResult
                    // yields the Success or Failure handled below.
                    model.timetableObservable.doOnError(ErrorUtils::onRxError).wrapInResult()
                }
                .ensureObserveOnMain()
                .subscribe(
                        { result ->
                            when (result) {
                                is Success<*> -> view.onDeparturesUpdated(result.value as List<RouteSubscriptionDeparture>)
                                is Failure<*> -> view.onFailedToLoadDepartures(result.error)
                            }
                        },
                        ErrorUtils::onRxError
                ).disposeWith(onStopDisposer)
    }

}
