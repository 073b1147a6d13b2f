/*
 * Joins stored order rows with the station list into an immutable list of TravelOrderItem. Rows
 * keep their input order, and any row with an unknown start or end station is skipped.
 */
package se.sj.android.purchase

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import kotlin.comparisons.maxOf
import se.sj.android.api.Stations
import se.sj.android.extensions.rangeTo
import se.sj.android.persistence.model.StoredTravelOrderItem

internal object RecentOrderItemsCombiner : (List<StoredTravelOrderItem>, Stations) -> ImmutableList<TravelOrderItem> {
    override fun invoke(orders: List<StoredTravelOrderItem>, stations: Stations): ImmutableList<TravelOrderItem> =
            orders.mapNotNull { order ->
                val interval = (order.startInstant..maxOf(order.startInstant, order.endInstant))
                val startStation = stations.findStationById(order.startStationId)
                val endStation = startStation?.let { stations.findStationById(order.endStationId) }
                // The end lookup is skipped when the start station is missing, and a miss on
                // either station drops the row.
                if (startStation == null || endStation == null) return@mapNotNull null
                TravelOrderItem(
                        duration = interval,
                        startStation = startStation,
                        endStation = endStation)
            }.toImmutableList()
}
