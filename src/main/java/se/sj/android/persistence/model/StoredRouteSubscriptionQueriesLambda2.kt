/*
 * Captures every field of a new subscription except _id, plus the queries object. When called with
 * a prepared statement, it passes them all to StoredRouteSubscriptionQueries.bindInsert.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.db.SqlPreparedStatement
import java.time.LocalTime
import se.sj.android.collect.ImmutableArraySet

/** Binds the values of a new route subscription to an insert statement. */
class StoredRouteSubscriptionQueriesLambda2(
        val serverId: String,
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
        val unreadMessagesCount: Int,
) : (SqlPreparedStatement) -> Unit {

    /**
     * The captured values are fixed at construction, so each call binds the same row to whatever
     * statement it receives.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // Arguments are passed by position in bindInsert's order, with queries placed between
        // fromStationName and fromTime. Many are Strings, so swapping two would still compile but
        // bind the wrong columns.
        return StoredRouteSubscriptionQueries.bindInsert(serverId, deviceId, deviceType, enabled, fromStationId,
                fromStationLocationCode, fromStationName, queries, fromTime, toStationId, toStationLocationCode,
                toStationName, toTime, weekdays, excludedTrains, unreadMessagesCount, statement)
    }
}
