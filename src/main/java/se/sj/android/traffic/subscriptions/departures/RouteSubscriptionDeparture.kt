/*
 * Holds one departure of a subscribed route as a value, giving list diffing an identity by train
 * number and a content check over all fields, and ordering departures by time, then train number.
 */
package se.sj.android.traffic.subscriptions.departures

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.recyclerview.DiffUtilComparable
import java.time.DayOfWeek
import java.time.LocalTime
import kotlin.comparisons.compareValues

data class RouteSubscriptionDeparture(
    val departureTime: LocalTime,
    val arrivalStationName: String,
    val trainNumber: String,
    val service: String?,
    val weekdays: ImmutableEnumSet<DayOfWeek>
) : DiffUtilComparable<RouteSubscriptionDeparture>, Comparable<RouteSubscriptionDeparture> {

    override fun isSameItem(other: RouteSubscriptionDeparture): Boolean {
        return trainNumber == other.trainNumber
    }

    override fun hasSameContents(other: RouteSubscriptionDeparture): Boolean {
        return this == other
    }

    /**
     * When times tie, train numbers compare as strings, so at 08:15 train "10" sorts before train
     * "9".
     */
    override fun compareTo(other: RouteSubscriptionDeparture): Int {
        return compareValues(departureTime, other.departureTime)
            .takeUnless { it == 0 }
            ?: compareValues(trainNumber, other.trainNumber)
    }
}
