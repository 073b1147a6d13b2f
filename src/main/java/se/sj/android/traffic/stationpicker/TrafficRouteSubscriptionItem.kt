/*
 * Picker row summarising a route subscription. The secondary constructor copies fields from a
 * RouteSubscription and reduces its excluded trains to a count. For list diffing, identity is the
 * server id alone, so changed times or days show as new content for the same row.
 */
package se.sj.android.traffic.stationpicker

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import se.sj.android.repositories.RouteSubscription
import java.time.DayOfWeek
import java.time.LocalTime

data class TrafficRouteSubscriptionItem(
    val id: String,
    val fromStationName: String,
    val toStationName: String,
    val fromTime: LocalTime,
    val toTime: LocalTime,
    val isNotificationsEnabled: Boolean,
    val days: ImmutableEnumSet<DayOfWeek>,
    val excludedTrainsCount: Int,
    val pushMessagesCount: Int
) : TrafficStationPickerItem() {

    /**
     * Maps isEnabled to isNotificationsEnabled and unread messages to pushMessagesCount.
     */
    constructor(routeSubscription: RouteSubscription)
            : this(routeSubscription.serverID,
        routeSubscription.fromStationName,
        routeSubscription.toStationName,
        routeSubscription.fromTime,
        routeSubscription.toTime,
        routeSubscription.isEnabled,
        routeSubscription.weekdays,
        routeSubscription.excludedTrains.size,
        routeSubscription.unreadMessagesCount)

    override fun isSameItem(other: TrafficStationPickerItem): Boolean {
        return other is TrafficRouteSubscriptionItem && this.id == other.id
    }
}
