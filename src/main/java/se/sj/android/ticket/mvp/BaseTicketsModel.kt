/*
 * Supplies the tickets screen with upcoming and past journeys, the next journey and a reload
 * indicator. The journey lists are re-filtered every minute, so a journey moves to the past list
 * once isPast() becomes true. reload() starts a pulse that keeps the indicator true for at least
 * three seconds. That pulse is combined with the order repository's own load state. Journey and
 * multiride removals are subscribed here, and their errors go to ErrorUtils.
 */
package se.sj.android.ticket.mvp

import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.reEmitWhenTimeUnitChanges
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import se.sj.android.api.ErrorUtils
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.JourneyRepository
import se.sj.android.repositories.OrderRepository
import se.sj.android.util.OrFunction
import com.melsanor.apputils.rxjava.util.emptyAction

open class BaseTicketsModel protected constructor(
    protected val orderRepository: OrderRepository,
    protected val journeyRepository: JourneyRepository,
    protected val discountsRepository: DiscountsRepository,
) : TicketsModel {
    private val reloadSubject = PublishSubject.create<Unit>()

    /**
     * switchMap restarts the window on each new reload. A reload at t=0 gives false at t=3, but a
     * second reload at t=2 moves that false to t=5. startWith(false) gives combineLatest a first
     * value before any reload.
     */
    private val reloadObservable: Observable<Boolean> =
        reloadSubject
            // Each reload emits true, then false again after a fixed delay
            .switchMap {
                Observable.just(true).concatWith(
                    Observable.just(false).delay(MIN_TIME_TO_PRODUCE_RELOAD_EVENT_S, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                )
            }
            .startWith(false)

    private val nextJourney: Observable<Optional<SimpleJourney>> = journeyRepository.nextJourney

    override fun getJourneys(): Observable<List<SimpleJourney>> {
        // The minute re-emission makes isPast() be checked again. distinctUntilChanged drops
        // emissions where the filtered list has not changed.
        return journeyRepository.journeysToShow
            .reEmitWhenTimeUnitChanges(TimeUnit.MINUTES, Schedulers.computation())
            .map { journeys -> journeys.filter { !it.isPast() } }
            .distinctUntilChanged()
    }

    override fun getPastJourneys(): Observable<List<SimpleJourney>> {
        return journeyRepository.journeysToShow
            .reEmitWhenTimeUnitChanges(TimeUnit.MINUTES, Schedulers.computation())
            .map { journeys -> journeys.filter { it.isPast() } }
            .distinctUntilChanged()
    }

    override fun getNextJourney(): Observable<Optional<SimpleJourney>> = nextJourney

    override fun observeReloadState(): Observable<Boolean> {
        // combineLatest emits only after both sources have emitted. It merges the two booleans
        // with OrFunction.INSTANCE.
        return Observable.combineLatest(
            orderRepository.observeOrderLoadState(),
            reloadObservable,
            OrFunction.INSTANCE,
        )
    }

    override fun reload(): Completable {
        // The subject fires first, so the indicator turns on right away.
        reloadSubject.onNext(Unit)
        journeyRepository.refreshJourneys()
        // Only the order reload is returned, and nothing in this method subscribes to it.
        return orderRepository.reloadOrders()
    }

    override fun removeJourney(journey: SimpleJourney) {
        // Throws IllegalArgumentException when the journey cannot be removed.
        require(journey.canRemove)
        orderRepository.deleteOrder(journey.orderId)
            .subscribe(emptyAction(), Consumer { ErrorUtils.onRxError(it) })
    }

    override fun removeMultiride(ticketNumber: String) {
        discountsRepository.removeMultiride(ticketNumber)
            .subscribe(emptyAction(), Consumer { ErrorUtils.onRxError(it) })
    }

    companion object {
        /**
         * The value is in seconds, as used by the delay in reloadObservable.
         */
        private const val MIN_TIME_TO_PRODUCE_RELOAD_EVENT_S: Long = 3
    }
}
