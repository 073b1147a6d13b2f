/*
 * Reads and writes stored route subscriptions through a SQLDelight driver, using the injected
 * adapter to turn column values into LocalTime, Int and ImmutableArraySet values. Both
 * row-returning selects go through mapRow, so they share one column order. Every write ends with
 * notifyQueries naming the StoredRouteSubscription table, and the queries built here listen on
 * that table name, so any insert, update or delete makes live queries re-run. Parameters are bound
 * by zero-based index. insert and update pass their values to their binders in the parameter order
 * of bindInsert and bindUpdate.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import java.time.LocalTime
import se.sj.android.collect.ImmutableArraySet

/**
 * The adapter is the only conversion between stored values and the Kotlin types of the times,
 * weekdays, excluded trains and unread counts. The companion binders reach it through their
 * queries argument.
 */
public class StoredRouteSubscriptionQueries(
  driver: SqlDriver,
  private val StoredRouteSubscriptionAdapter: StoredRouteSubscription.Adapter,
) : TransacterImpl(driver) {
  /**
   * The tables array registers this query for notifications on StoredRouteSubscription. Rows come
   * back sorted by _id, so repeated emissions keep the same order.
   */
  public fun <T : Any> selectAll(mapper: (
    _id: Long,
    serverId: String,
    deviceId: String,
    deviceType: String?,
    enabled: Boolean,
    fromStationId: String,
    fromStationLocationCode: String,
    fromStationName: String,
    fromTime: LocalTime,
    toStationId: String,
    toStationLocationCode: String,
    toStationName: String,
    toTime: LocalTime,
    weekdays: Int,
    excludedTrains: ImmutableArraySet<String>,
    unreadMessagesCount: Int,
  ) -> T): Query<T> = Query(-78324141, arrayOf("StoredRouteSubscription"), driver,
      "StoredRouteSubscription.sq", "selectAll", """
  |SELECT StoredRouteSubscription._id, StoredRouteSubscription.serverId, StoredRouteSubscription.deviceId, StoredRouteSubscription.deviceType, StoredRouteSubscription.enabled, StoredRouteSubscription.fromStationId, StoredRouteSubscription.fromStationLocationCode, StoredRouteSubscription.fromStationName, StoredRouteSubscription.fromTime, StoredRouteSubscription.toStationId, StoredRouteSubscription.toStationLocationCode, StoredRouteSubscription.toStationName, StoredRouteSubscription.toTime, StoredRouteSubscription.weekdays, StoredRouteSubscription.excludedTrains, StoredRouteSubscription.unreadMessagesCount
  |FROM StoredRouteSubscription
  |ORDER BY _id
  """.trimMargin()) { cursor ->
    mapRow(cursor, mapper)
  }

  /**
   * Passes the StoredRouteSubscription constructor as the mapper, so its parameter order must
   * match the column order of mapRow.
   */
  public fun selectAll(): Query<StoredRouteSubscription> = selectAll(::StoredRouteSubscription)

  /**
   * Uses its own query class rather than the Query factory, so that serverId is kept and bound at
   * each execution.
   */
  public fun <T : Any> selectByServerId(serverId: String, mapper: (
    _id: Long,
    serverId: String,
    deviceId: String,
    deviceType: String?,
    enabled: Boolean,
    fromStationId: String,
    fromStationLocationCode: String,
    fromStationName: String,
    fromTime: LocalTime,
    toStationId: String,
    toStationLocationCode: String,
    toStationName: String,
    toTime: LocalTime,
    weekdays: Int,
    excludedTrains: ImmutableArraySet<String>,
    unreadMessagesCount: Int,
  ) -> T): Query<T> = SelectByServerIdQuery(serverId) { cursor ->
    mapRow(cursor, mapper)
  }

  public fun selectByServerId(serverId: String): Query<StoredRouteSubscription> =
      selectByServerId(serverId, ::StoredRouteSubscription)

  /**
   * COALESCE turns the NULL that SUM gives for an empty table into 0, so the single row always
   * holds a number and the !! holds. For example, two rows with counts 2 and 3 yield 5.
   */
  public fun selectTotalUnreadMessagesCount(): Query<Long> = Query(-1965131528,
      arrayOf("StoredRouteSubscription"), driver, "StoredRouteSubscription.sq",
      "selectTotalUnreadMessagesCount",
      "SELECT COALESCE(SUM(unreadMessagesCount), 0) FROM StoredRouteSubscription") { cursor ->
    cursor.getLong(0)!!
  }

  public fun insert(
    serverId: String,
    deviceId: String,
    deviceType: String?,
    enabled: Boolean,
    fromStationId: String,
    fromStationLocationCode: String,
    fromStationName: String,
    fromTime: LocalTime,
    toStationId: String,
    toStationLocationCode: String,
    toStationName: String,
    toTime: LocalTime,
    weekdays: Int,
    excludedTrains: ImmutableArraySet<String>,
    unreadMessagesCount: Int,
  ) {
    // The binder receives its arguments in the parameter order of bindInsert, with this in the
    // queries slot. 15 is the placeholder count: one per column except _id.
    driver.execute(-515896930, """
        |INSERT INTO StoredRouteSubscription (serverId, deviceId, deviceType, enabled, fromStationId, fromStationLocationCode, fromStationName, fromTime, toStationId, toStationLocationCode, toStationName, toTime, weekdays, excludedTrains, unreadMessagesCount)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 15, StoredRouteSubscriptionQueriesLambda2(serverId, deviceId, deviceType,
        enabled, fromStationId, fromStationLocationCode, fromStationName, this, fromTime, toStationId,
        toStationLocationCode, toStationName, toTime, weekdays, excludedTrains, unreadMessagesCount))
    // Notifying by table name reaches selectAll, selectByServerId and
    // selectTotalUnreadMessagesCount, since each listens on StoredRouteSubscription.
    notifyQueries(-515896930) { emit ->
      emit("StoredRouteSubscription")
    }
  }

  public fun update(
    deviceId: String,
    deviceType: String?,
    enabled: Boolean,
    fromStationId: String,
    fromStationLocationCode: String,
    fromStationName: String,
    fromTime: LocalTime,
    toStationId: String,
    toStationLocationCode: String,
    toStationName: String,
    toTime: LocalTime,
    weekdays: Int,
    excludedTrains: ImmutableArraySet<String>,
    serverId: String,
  ) {
    // unreadMessagesCount is not among the SET columns, so an update keeps the stored count;
    // updateUnreadMessagesCount changes it separately. The WHERE value is bound last, at index 13,
    // as in bindUpdate. A serverId with no row changes nothing, but listeners are still notified.
    driver.execute(-1129733613, """
        |UPDATE StoredRouteSubscription
        |SET deviceId = ?, deviceType = ?, enabled = ?, fromStationId = ?, fromStationLocationCode = ?, fromStationName = ?, fromTime = ?, toStationId = ?, toStationLocationCode = ?, toStationName = ?, toTime = ?, weekdays = ?, excludedTrains = ?
        |WHERE serverId = ?
        """.trimMargin(), 14, StoredRouteSubscriptionQueriesLambda5(deviceId, deviceType, enabled,
        fromStationId, fromStationLocationCode, fromStationName, this, fromTime, toStationId,
        toStationLocationCode, toStationName, toTime, weekdays, excludedTrains, serverId))
    notifyQueries(-1129733613) { emit ->
      emit("StoredRouteSubscription")
    }
  }

  public fun updateUnreadMessagesCount(unreadMessagesCount: Int, serverId: String) {
    driver.execute(392366852,
        """UPDATE StoredRouteSubscription SET unreadMessagesCount = ? WHERE serverId = ?""", 2) {
          // The count is encoded with the same adapter that mapRow decodes with, so written and
          // read values agree.
          bindLong(0, StoredRouteSubscriptionAdapter.unreadMessagesCountAdapter.encode(unreadMessagesCount))
          bindString(1, serverId)
        }
    notifyQueries(392366852) { emit ->
      emit("StoredRouteSubscription")
    }
  }

  public fun deleteByServerId(serverId: String) {
    // Removes every row with this serverId. With no match, the statement changes nothing and the
    // notification below still fires.
    driver.execute(-1088045764, """DELETE FROM StoredRouteSubscription WHERE serverId = ?""", 1) {
          bindString(0, serverId)
        }
    notifyQueries(-1088045764) { emit ->
      emit("StoredRouteSubscription")
    }
  }

  /**
   * Indices 0 to 15 follow the SELECT column list of both selects, so a column added or reordered
   * there must be mirrored here. Only deviceType is read as nullable; a NULL in any other column
   * makes !! throw NullPointerException. The adapter decodes fromTime, toTime and excludedTrains
   * from text, and weekdays and unreadMessagesCount from longs.
   */
  private fun <T : Any> mapRow(cursor: SqlCursor, mapper: (
    Long,
    String,
    String,
    String?,
    Boolean,
    String,
    String,
    String,
    LocalTime,
    String,
    String,
    String,
    LocalTime,
    Int,
    ImmutableArraySet<String>,
    Int,
  ) -> T): T = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3),
    cursor.getBoolean(4)!!,
    cursor.getString(5)!!,
    cursor.getString(6)!!,
    cursor.getString(7)!!,
    StoredRouteSubscriptionAdapter.fromTimeAdapter.decode(cursor.getString(8)!!),
    cursor.getString(9)!!,
    cursor.getString(10)!!,
    cursor.getString(11)!!,
    StoredRouteSubscriptionAdapter.toTimeAdapter.decode(cursor.getString(12)!!),
    StoredRouteSubscriptionAdapter.weekdaysAdapter.decode(cursor.getLong(13)!!),
    StoredRouteSubscriptionAdapter.excludedTrainsAdapter.decode(cursor.getString(14)!!),
    StoredRouteSubscriptionAdapter.unreadMessagesCountAdapter.decode(cursor.getLong(15)!!)
  )

  /**
   * Keeps serverId so each execution binds the current value. Listening on the table name ties
   * this query to the notifyQueries calls of the writes above.
   */
  private inner class SelectByServerIdQuery<out T : Any>(
    public val serverId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("StoredRouteSubscription", listener = listener)
    }

    // Must remove the listener under the same table name it was added with, or the driver keeps it
    // registered.
    override fun removeListener(listener: Listener) {
      driver.removeListener("StoredRouteSubscription", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1291623249, """
    |SELECT StoredRouteSubscription._id, StoredRouteSubscription.serverId, StoredRouteSubscription.deviceId, StoredRouteSubscription.deviceType, StoredRouteSubscription.enabled, StoredRouteSubscription.fromStationId, StoredRouteSubscription.fromStationLocationCode, StoredRouteSubscription.fromStationName, StoredRouteSubscription.fromTime, StoredRouteSubscription.toStationId, StoredRouteSubscription.toStationLocationCode, StoredRouteSubscription.toStationName, StoredRouteSubscription.toTime, StoredRouteSubscription.weekdays, StoredRouteSubscription.excludedTrains, StoredRouteSubscription.unreadMessagesCount
    |FROM StoredRouteSubscription
    |WHERE serverId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, serverId)
    }

    override fun toString(): String = "StoredRouteSubscription.sq:selectByServerId"
  }

  /**
   * Both binders take the queries instance only to reach its adapter. They set parameters by
   * position, so each index must line up with a ? in the matching SQL.
   */
  public companion object {
    /**
     * The statement of [insert]: every column but _id, in table order.
     */
    public fun bindInsert(
      serverId: String,
      deviceId: String,
      deviceType: String?,
      enabled: Boolean,
      fromStationId: String,
      fromStationLocationCode: String,
      fromStationName: String,
      queries: StoredRouteSubscriptionQueries,
      fromTime: LocalTime,
      toStationId: String,
      toStationLocationCode: String,
      toStationName: String,
      toTime: LocalTime,
      weekdays: Int,
      excludedTrains: ImmutableArraySet<String>,
      unreadMessagesCount: Int,
      statement: SqlPreparedStatement,
    ) {
      val adapter = queries.StoredRouteSubscriptionAdapter
      // Indices 0 to 14 follow the column list of the INSERT. deviceType may be null.
      statement.bindString(0, serverId)
      statement.bindString(1, deviceId)
      statement.bindString(2, deviceType)
      statement.bindBoolean(3, enabled)
      statement.bindString(4, fromStationId)
      statement.bindString(5, fromStationLocationCode)
      statement.bindString(6, fromStationName)
      statement.bindString(7, adapter.fromTimeAdapter.encode(fromTime))
      statement.bindString(8, toStationId)
      statement.bindString(9, toStationLocationCode)
      statement.bindString(10, toStationName)
      statement.bindString(11, adapter.toTimeAdapter.encode(toTime))
      // The adapter encodes weekdays and unreadMessagesCount to longs and the times and excluded
      // trains to strings, mirroring the decoding in mapRow.
      statement.bindLong(12, adapter.weekdaysAdapter.encode(weekdays))
      statement.bindString(13, adapter.excludedTrainsAdapter.encode(excludedTrains))
      statement.bindLong(14, adapter.unreadMessagesCountAdapter.encode(unreadMessagesCount))
    }

    /**
     * The statement of [update]: the changed columns, then the server id of the row.
     */
    public fun bindUpdate(
      deviceId: String,
      deviceType: String?,
      enabled: Boolean,
      fromStationId: String,
      fromStationLocationCode: String,
      fromStationName: String,
      queries: StoredRouteSubscriptionQueries,
      fromTime: LocalTime,
      toStationId: String,
      toStationLocationCode: String,
      toStationName: String,
      toTime: LocalTime,
      weekdays: Int,
      excludedTrains: ImmutableArraySet<String>,
      serverId: String,
      statement: SqlPreparedStatement,
    ) {
      val adapter = queries.StoredRouteSubscriptionAdapter
      // This order must stay identical to the SET list in update. Swapping two lines whose types
      // agree would store the values in the wrong columns without any error.
      statement.bindString(0, deviceId)
      statement.bindString(1, deviceType)
      statement.bindBoolean(2, enabled)
      statement.bindString(3, fromStationId)
      statement.bindString(4, fromStationLocationCode)
      statement.bindString(5, fromStationName)
      statement.bindString(6, adapter.fromTimeAdapter.encode(fromTime))
      statement.bindString(7, toStationId)
      statement.bindString(8, toStationLocationCode)
      statement.bindString(9, toStationName)
      statement.bindString(10, adapter.toTimeAdapter.encode(toTime))
      statement.bindLong(11, adapter.weekdaysAdapter.encode(weekdays))
      statement.bindString(12, adapter.excludedTrainsAdapter.encode(excludedTrains))
      // Index 13 is the WHERE value, so the row to change is picked by serverId rather than by
      // _id.
      statement.bindString(13, serverId)
    }
  }
}
