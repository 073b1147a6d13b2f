/*
 * Turns a pair of order-data lists into a stream of updated orders, working on those from the
 * first list that asOrdersEligibleForUpdate selects when checked against the second list.
 */
package se.sj.android.repositories

import io.reactivex.Observable
import io.reactivex.ObservableSource
import se.sj.android.api.objects.SJAPIDiscount

internal class DiscountsRepositoryImplReloadMultiridesClosure2(private val validDiscounts: List<SJAPIDiscount>, private val repository: DiscountsRepositoryImpl) : (Pair<List<OrderData>, List<OrderData>>) -> ObservableSource<out OrderData> {
    override fun invoke(orderLists: Pair<List<OrderData>, List<OrderData>>): ObservableSource<out OrderData> {
        // Each eligible order is first mapped with the captured valid discounts, then flatMapped
        // into the repository's per-order observable, so results arrive interleaved rather than in
        // input order.
        return Observable.fromIterable(orderLists.first.asOrdersEligibleForUpdate(orderLists.second))
            .map(DiscountsRepositoryImplReloadMultiridesClosure2x1(validDiscounts))
            .flatMap(DiscountsRepositoryImplReloadMultiridesClosure2x2(repository))
    }
}
