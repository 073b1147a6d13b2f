/*
 * Turns a pair of order lists, such as the existing-and-fetched pair built by the reload closure,
 * into a stream of single orders.
 */
package se.sj.android.repositories

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Emits the [OrderData]s that are eligible for reloading.
 */
internal object OrderRepositoryImplCreateReloadOrdersCompletableClosure2 : (Pair<List<OrderData>, List<OrderData>>) -> ObservableSource<OrderData> {
    /**
     * Eligibility is decided by asOrdersEligibleForUpdate on the first list against the second; an
     * empty result gives a stream that completes with no items.
     */
    override fun invoke(orderLists: Pair<List<OrderData>, List<OrderData>>): ObservableSource<OrderData> =
            Observable.fromIterable(orderLists.first.asOrdersEligibleForUpdate(orderLists.second))
}
