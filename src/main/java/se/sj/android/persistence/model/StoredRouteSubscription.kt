/*
 * Models one stored route subscription row (stations, times, weekdays, excluded trains, unread
 * count) and a holder for the adapters that turn its non-plain field types into stored column
 * types.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.ColumnAdapter
import java.time.LocalTime
import se.sj.android.collect.ImmutableArraySet

/**
 * Each property maps to one column; deviceType is the only nullable one, so the other columns must
 * always have a value.
 */
data class StoredRouteSubscription(
        val _id: Long,
        val serverId: String,
        val deviceId: String,
        val deviceType: String?,
        val enabled: Boolean,
        val fromStationId: String,
        val fromStationLocationCode: String,
        val fromStationName: String,
        val fromTime: LocalTime,
        val toStationId: String,
        val toStationLocationCode: String,
        val toStationName: String,
        val toTime: LocalTime,
        val weekdays: Int,
        val excludedTrains: ImmutableArraySet<String>,
        val unreadMessagesCount: Int,
) {

    /**
     * Provides one ColumnAdapter per converted field: the times are stored as String, weekdays and
     * the unread count as Long, and the excluded-train set as String.
     */
    class Adapter(
            val fromTimeAdapter: ColumnAdapter<LocalTime, String>,
            val toTimeAdapter: ColumnAdapter<LocalTime, String>,
            val weekdaysAdapter: ColumnAdapter<Int, Long>,
            val excludedTrainsAdapter: ColumnAdapter<ImmutableArraySet<String>, String>,
            val unreadMessagesCountAdapter: ColumnAdapter<Int, Long>,
    )

}
