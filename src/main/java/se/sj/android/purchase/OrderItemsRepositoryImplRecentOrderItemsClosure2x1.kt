/*
 * Builds the live list of recent order items with the same structure as the past-year builder, but
 * from named parts. A daily tick is turned into an Instant by EpochMillisToInstant, and that
 * Instant drives RecentOrderItemsQuery. RecentOrderItemsCombiner then joins the query's rows with
 * the station list.
 */
package se.sj.android.purchase

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.observeTimeUnit
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import se.sj.android.persistence.model.StoredTravelOrderItem

internal class OrderItemsRepositoryImplRecentOrderItemsClosure2x1(
        private val repository: OrderItemsRepositoryImpl
) : (Boolean) -> ObservableSource<out ImmutableList<TravelOrderItem>> {

    override fun invoke(loggedIn: Boolean): ObservableSource<out ImmutableList<TravelOrderItem>> {
        // Re-runs the query once a day so the time window follows the current date
        val ordersSource =
                if (loggedIn) {
                    observeTimeUnit(TimeUnit.DAYS, EnsureMainThreadScheduler)
                            .map(EpochMillisToInstant)
                            .switchMap(RecentOrderItemsQuery(repository))
                } else {
                    // When logged out, one empty list is emitted and no database query is made.
                    Observable.just(emptyList<StoredTravelOrderItem>())
                }

        return Observable.combineLatest(
                ordersSource,
                repository.travelData.stations,
                RecentOrderItemsCombiner)
    }
}
