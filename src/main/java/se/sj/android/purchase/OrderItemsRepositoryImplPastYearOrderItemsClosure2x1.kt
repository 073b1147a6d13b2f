/*
 * Builds the live list of past order items. When logged in, a day-based tick drives a database
 * query through switchMap. The stored rows are then joined with the current station list into an
 * immutable list of TravelOrderItem. When logged out, no query runs and the list is empty. The
 * output re-emits whenever either of the two combined sources emits.
 */
package se.sj.android.purchase

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.observeTimeUnit
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.comparisons.maxOf
import se.sj.android.extensions.rangeTo
import se.sj.android.persistence.model.StoredTravelOrderItem

internal class OrderItemsRepositoryImplPastYearOrderItemsClosure2x1(
        private val repository: OrderItemsRepositoryImpl
) : (Boolean) -> ObservableSource<out ImmutableList<TravelOrderItem>> {

    override fun invoke(loggedIn: Boolean): ObservableSource<out ImmutableList<TravelOrderItem>> {
        // Re-runs the query once a day so the time window follows the current date
        val ordersSource =
                if (loggedIn) {
                    observeTimeUnit(TimeUnit.DAYS, EnsureMainThreadScheduler)
                            .map(OrderItemsRepositoryImplPastYearOrderItemsOrderItemsObservableClosure2x1x1)
                            .switchMap(OrderItemsRepositoryImplPastYearOrderItemsOrderItemsObservableClosure2x1x2(repository))
                } else {
                    // A single empty list still lets combineLatest emit, so logged-out users get
                    // an empty result once stations are available.
                    Observable.just(emptyList<StoredTravelOrderItem>())
                }

        return Observable.combineLatest(
                ordersSource,
                repository.travelData.stations) { orders, stations ->
            orders.mapNotNull { order ->
                val interval = (order.startInstant..maxOf(order.startInstant, order.endInstant))
                val startStation = stations.findStationById(order.startStationId)
                // The end station is only looked up when the start station was found.
                val endStation = startStation?.let { stations.findStationById(order.endStationId) }
                // Orders whose station is missing from the current station list are dropped, so
                // one unknown station does not fail the whole list.
                if (startStation == null || endStation == null) return@mapNotNull null
                TravelOrderItem(
                        duration = interval,
                        startStation = startStation,
                        endStation = endStation)
            }.toImmutableList()
        }
    }
}
