/*
 * Captures a subscription's fields except _id and unreadMessagesCount, plus the queries object,
 * with serverId last. When called with a prepared statement, it forwards them to
 * StoredRouteSubscriptionQueries.bindUpdate.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.db.SqlPreparedStatement
import java.time.LocalTime
import se.sj.android.collect.ImmutableArraySet

/** Binds the changed values of a route subscription, identified by its server id, to an update statement. */
class StoredRouteSubscriptionQueriesLambda5(
        val deviceId: String,
        val deviceType: String?,
        val enabled: Boolean,
        val fromStationId: String,
        val fromStationLocationCode: String,
        val fromStationName: String,
        val queries: StoredRouteSubscriptionQueries,
        val fromTime: LocalTime,
        val toStationId: String,
        val toStationLocationCode: String,
        val toStationName: String,
        val toTime: LocalTime,
        val weekdays: Int,
        val excludedTrains: ImmutableArraySet<String>,
        val serverId: String,
) : (SqlPreparedStatement) -> Unit {

    /**
     * It holds no state beyond its constructor values, so invoking it on another statement binds
     * an identical update.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // Arguments are positional in bindUpdate's order, with serverId after every changed
        // column. No unread count is passed to this binding.
        return StoredRouteSubscriptionQueries.bindUpdate(deviceId, deviceType, enabled, fromStationId,
                fromStationLocationCode, fromStationName, queries, fromTime, toStationId, toStationLocationCode,
                toStationName, toTime, weekdays, excludedTrains, serverId, statement)
    }
}
