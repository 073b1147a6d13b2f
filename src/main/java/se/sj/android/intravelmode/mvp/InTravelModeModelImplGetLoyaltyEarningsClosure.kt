/*
 * Sums loyalty points per ticket number. The transactions are streamed and narrowed by
 * InTravelModeModelImplGetLoyaltyEarningsClosure1x1, then added up in an ArrayMap keyed by ticket
 * number, and emitted once as an ImmutableMap.
 */
package se.sj.android.intravelmode.mvp

import androidx.collection.ArrayMap
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import io.reactivex.Observable
import io.reactivex.SingleSource
import se.sj.android.api.objects.LoyaltyTransaction

/**
 * Maps a list of [LoyaltyTransaction] to a map of ticket number to how many loyalty points
 * were earned for the ticket.
 */
internal object InTravelModeModelImplGetLoyaltyEarningsClosure : Function1<ImmutableList<LoyaltyTransaction>, SingleSource<out ImmutableMap<String, Int>>> {
    override fun invoke(transactions: ImmutableList<LoyaltyTransaction>): SingleSource<out ImmutableMap<String, Int>> {
        return Observable
                .fromIterable(transactions)
                .filter(InTravelModeModelImplGetLoyaltyEarningsClosure1x1)
                .collect({
                    // The map is sized to the whole list. Repeated ticket numbers accumulate, so
                    // 50 and 30 points on one ticket give 80. Each transaction kept by the filter
                    // must have a ticket number, because it is read with !!.
                    ArrayMap<String, Int>(transactions.size)
                }, { map, transaction ->
                    map.put(transaction.ticketNumber!!, map.getOrDefault(transaction.ticketNumber, 0) + transaction.points)
                })
                .map {
                    // Copies the mutable accumulator into an immutable map. An empty list still
                    // yields an empty map.
                    ImmutableMap.copyOf(it)
                }
    }
}
