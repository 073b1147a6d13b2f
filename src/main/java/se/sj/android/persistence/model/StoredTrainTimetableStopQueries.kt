/*
 * Reads and writes rows of the StoredTrainTimetableStop table through a SqlDriver, turning Kotlin
 * values into column values and back with the given adapters. insertStop adds one stop and
 * getInsertedId then reads back the row id SQLite gave it, so the two must run in that order on
 * the same connection. selectStopsForSegment joins stops with their timetable and remarks, and its
 * live query listens to all three tables. insertStop and delete_orphaned both notify listeners of
 * StoredTrainTimetableStop, so any open segment query runs again after either write.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.time.Instant
import java.time.ZonedDateTime

/**
 * Extends TransacterImpl, so callers can wrap insertStop and getInsertedId in one transaction. The
 * stop adapter converts stop columns. The timetable adapter encodes the two Instant filters. The
 * remark adapter decodes the remark's stop reference.
 */
public class StoredTrainTimetableStopQueries(
  driver: SqlDriver,
  private val StoredTrainTimetableStopAdapter: StoredTrainTimetableStop.Adapter,
  private val StoredTrainTimetableAdapter: StoredTrainTimetable.Adapter,
  private val StoredTrainTimetableRemarkAdapter: StoredTrainTimetableRemark.Adapter,
) : TransacterImpl(driver) {
  /**
   * SQLite's last_insert_rowid() gives the rowid of the latest successful insert on this
   * connection, or 0 if there was none. Call it right after insertStop, before any other insert.
   */
  public fun getInsertedId(): ExecutableQuery<Long> = Query(799785731, driver,
      "StoredTrainTimetableStop.sq", "getInsertedId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Each row has 23 columns: 18 from the stop, then 5 from the remark. Because the remark is LEFT
   * JOINed, the last five are null for a stop with no remark. A stop with two remarks comes back
   * as two rows with the same id, so callers must group by id. The two id arguments match a stop
   * whose cannonicalSjApiId equals either one.
   */
  public fun <T : Any> selectStopsForSegment(
    trainNumber: String,
    departureTime: Instant,
    arrivalTime: Instant,
    cannonicalSjApiId: String,
    cannonicalSjApiId_: String,
    mapper: (
      id: Long,
      trainTimetableId: Int,
      sortIndex: Int,
      cannonicalSjApiId: String,
      stationLatitude: Double?,
      stationLongitude: Double?,
      arrivalTimeScheduled: ZonedDateTime?,
      arrivalTimeUpdated: ZonedDateTime?,
      arrivalIsDelayed: Boolean,
      arrivalTrackScheduled: String?,
      arrivalTrackUpdated: String?,
      arrivalCancelled: Boolean,
      departureTimeScheduled: ZonedDateTime?,
      departureTimeUpdated: ZonedDateTime?,
      departureIsDelayed: Boolean,
      departureTrackScheduled: String?,
      departureTrackUpdated: String?,
      departureCancelled: Boolean,
      _id: Long?,
      trainTimetableStopId: Int?,
      isDeparture: Boolean?,
      code: String?,
      description: String?,
    ) -> T,
  ): Query<T> = SelectStopsForSegmentQuery(trainNumber, departureTime, arrivalTime, cannonicalSjApiId,
      cannonicalSjApiId_) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      StoredTrainTimetableStopAdapter.trainTimetableIdAdapter.decode(cursor.getLong(1)!!),
      StoredTrainTimetableStopAdapter.sortIndexAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getString(6)?.let { StoredTrainTimetableStopAdapter.arrivalTimeScheduledAdapter.decode(it) },
      cursor.getString(7)?.let { StoredTrainTimetableStopAdapter.arrivalTimeUpdatedAdapter.decode(it) },
      cursor.getBoolean(8)!!,
      cursor.getString(9),
      cursor.getString(10),
      cursor.getBoolean(11)!!,
      cursor.getString(12)?.let { StoredTrainTimetableStopAdapter.departureTimeScheduledAdapter.decode(it) },
      cursor.getString(13)?.let { StoredTrainTimetableStopAdapter.departureTimeUpdatedAdapter.decode(it) },
      cursor.getBoolean(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getBoolean(17)!!,
      cursor.getLong(18),
      cursor.getLong(19)?.let { StoredTrainTimetableRemarkAdapter.trainTimetableStopIdAdapter.decode(it) },
      cursor.getBoolean(20),
      cursor.getString(21),
      cursor.getString(22)
    )
  }

  /**
   * Builds SelectStopsForSegment rows with the mapper above. The lambda names cannonicalSjApiId__
   * and _id_ keep them apart from the outer parameter and from the stop's own _id.
   */
  public fun selectStopsForSegment(
    trainNumber: String,
    departureTime: Instant,
    arrivalTime: Instant,
    cannonicalSjApiId: String,
    cannonicalSjApiId_: String,
  ): Query<SelectStopsForSegment> = selectStopsForSegment(trainNumber, departureTime, arrivalTime,
      cannonicalSjApiId, cannonicalSjApiId_) { _id, trainTimetableId, sortIndex, cannonicalSjApiId__,
      stationLatitude, stationLongitude, arrivalTimeScheduled, arrivalTimeUpdated, arrivalIsDelayed,
      arrivalTrackScheduled, arrivalTrackUpdated, arrivalCancelled, departureTimeScheduled,
      departureTimeUpdated, departureIsDelayed, departureTrackScheduled, departureTrackUpdated,
      departureCancelled, _id_, trainTimetableStopId, isDeparture, code, description ->
    SelectStopsForSegment(
      _id,
      trainTimetableId,
      sortIndex,
      cannonicalSjApiId__,
      stationLatitude,
      stationLongitude,
      arrivalTimeScheduled,
      arrivalTimeUpdated,
      arrivalIsDelayed,
      arrivalTrackScheduled,
      arrivalTrackUpdated,
      arrivalCancelled,
      departureTimeScheduled,
      departureTimeUpdated,
      departureIsDelayed,
      departureTrackScheduled,
      departureTrackUpdated,
      departureCancelled,
      _id_,
      trainTimetableStopId,
      isDeparture,
      code,
      description
    )
  }

  /**
   * Binds all 17 columns in the order of the column list. Null values are bound as SQL NULL. Times
   * are encoded only when they are present.
   */
  public fun insertStop(
    trainTimetableId: Int,
    sortIndex: Int,
    cannonicalSjApiId: String,
    stationLatitude: Double?,
    stationLongitude: Double?,
    arrivalTimeScheduled: ZonedDateTime?,
    arrivalTimeUpdated: ZonedDateTime?,
    arrivalIsDelayed: Boolean,
    arrivalTrackScheduled: String?,
    arrivalTrackUpdated: String?,
    arrivalCancelled: Boolean,
    departureTimeScheduled: ZonedDateTime?,
    departureTimeUpdated: ZonedDateTime?,
    departureIsDelayed: Boolean,
    departureTrackScheduled: String?,
    departureTrackUpdated: String?,
    departureCancelled: Boolean,
  ) {
    driver.execute(-1884233247, """
    |INSERT INTO StoredTrainTimetableStop
    |(
    |    trainTimetableId,
    |    sortIndex,
    |    cannonicalSjApiId,
    |    stationLatitude,
    |    stationLongitude,
    |    arrivalTimeScheduled,
    |    arrivalTimeUpdated,
    |    arrivalIsDelayed,
    |    arrivalTrackScheduled,
    |    arrivalTrackUpdated,
    |    arrivalCancelled,
    |    departureTimeScheduled,
    |    departureTimeUpdated,
    |    departureIsDelayed,
    |    departureTrackScheduled,
    |    departureTrackUpdated,
    |    departureCancelled
    |)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 17) {
      // The index starts at 0 and goes up by one per bind. The bind calls must therefore follow
      // the column list order exactly; swapping two would store values in the wrong columns.
      var parameterIndex = 0
      bindLong(parameterIndex++, StoredTrainTimetableStopAdapter.trainTimetableIdAdapter.encode(trainTimetableId))
      bindLong(parameterIndex++, StoredTrainTimetableStopAdapter.sortIndexAdapter.encode(sortIndex))
      bindString(parameterIndex++, cannonicalSjApiId)
      bindDouble(parameterIndex++, stationLatitude)
      bindDouble(parameterIndex++, stationLongitude)
      bindString(parameterIndex++, arrivalTimeScheduled?.let { StoredTrainTimetableStopAdapter.arrivalTimeScheduledAdapter.encode(it) })
      bindString(parameterIndex++, arrivalTimeUpdated?.let { StoredTrainTimetableStopAdapter.arrivalTimeUpdatedAdapter.encode(it) })
      bindBoolean(parameterIndex++, arrivalIsDelayed)
      bindString(parameterIndex++, arrivalTrackScheduled)
      bindString(parameterIndex++, arrivalTrackUpdated)
      bindBoolean(parameterIndex++, arrivalCancelled)
      bindString(parameterIndex++, departureTimeScheduled?.let { StoredTrainTimetableStopAdapter.departureTimeScheduledAdapter.encode(it) })
      bindString(parameterIndex++, departureTimeUpdated?.let { StoredTrainTimetableStopAdapter.departureTimeUpdatedAdapter.encode(it) })
      bindBoolean(parameterIndex++, departureIsDelayed)
      bindString(parameterIndex++, departureTrackScheduled)
      bindString(parameterIndex++, departureTrackUpdated)
      bindBoolean(parameterIndex++, departureCancelled)
    }
    // Wakes every listener on StoredTrainTimetableStop, including live selectStopsForSegment
    // queries.
    notifyQueries(-1884233247, { emit ->
      emit("StoredTrainTimetableStop")
    })
  }

  /**
   * Deletes every stop whose trainTimetableId has no matching StoredTrainTimetable row. Run it
   * after deleting timetables. If StoredTrainTimetable is empty, every stop is deleted.
   */
  public fun delete_orphaned() {
    driver.execute(1658905461,
        "DELETE FROM StoredTrainTimetableStop WHERE trainTimetableId NOT IN (SELECT _id FROM StoredTrainTimetable)",
        0)
    notifyQueries(1658905461, { emit ->
      emit("StoredTrainTimetableStop")
    })
  }

  /**
   * Inner class, so execute can reach the outer driver and the adapters. It keeps the five filter
   * values for each re-run.
   */
  private inner class SelectStopsForSegmentQuery<out T : Any>(
    public val trainNumber: String,
    public val departureTime: Instant,
    public val arrivalTime: Instant,
    public val cannonicalSjApiId: String,
    public val cannonicalSjApiId_: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the stop, remark and timetable tables, because the joined result changes when any
     * of them changes.
     */
    override fun addListener(listener: Listener) {
      driver.addListener(*arrayOf("StoredTrainTimetableStop", "StoredTrainTimetableRemark",
          "StoredTrainTimetable"), listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener(*arrayOf("StoredTrainTimetableStop", "StoredTrainTimetableRemark",
          "StoredTrainTimetable"), listener = listener)
    }

    /**
     * A timetable matches when it departs no later than departureTime and arrives no earlier than
     * arrivalTime, so it covers the whole segment. For example, a timetable from 08:00 to 12:00
     * matches a segment from 09:00 to 11:00, but not one that departs at 07:30. Results are sorted
     * by timetable and then by sortIndex, which keeps each timetable's stops in sortIndex order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1156069927, """
    |SELECT stop._id, stop.trainTimetableId, stop.sortIndex, stop.cannonicalSjApiId, stop.stationLatitude, stop.stationLongitude, stop.arrivalTimeScheduled, stop.arrivalTimeUpdated, stop.arrivalIsDelayed, stop.arrivalTrackScheduled, stop.arrivalTrackUpdated, stop.arrivalCancelled, stop.departureTimeScheduled, stop.departureTimeUpdated, stop.departureIsDelayed, stop.departureTrackScheduled, stop.departureTrackUpdated, stop.departureCancelled, remark._id, remark.trainTimetableStopId, remark.isDeparture, remark.code, remark.description
    |FROM StoredTrainTimetableStop AS stop
    |JOIN StoredTrainTimetable AS timetable ON stop.trainTimetableId = timetable._id
    |LEFT JOIN StoredTrainTimetableRemark AS remark ON remark.trainTimetableStopId = stop._id
    |WHERE
    |    timetable.trainNumber = ? AND
    |    timetable.departureTime <= ? AND
    |    timetable.arrivalTime >= ? AND (
    |        stop.cannonicalSjApiId = ? OR
    |        stop.cannonicalSjApiId = ?
    |    )
    |ORDER BY trainTimetableId, sortIndex
    """.trimMargin(), mapper, 5) {
      // The five values are bound in the order of the placeholders: train number, departure,
      // arrival, then the two ids. Both Instants are encoded with the timetable adapter, so they
      // compare in the same form as the stored columns.
      var parameterIndex = 0
      bindString(parameterIndex++, trainNumber)
      bindLong(parameterIndex++, StoredTrainTimetableAdapter.departureTimeAdapter.encode(departureTime))
      bindLong(parameterIndex++, StoredTrainTimetableAdapter.arrivalTimeAdapter.encode(arrivalTime))
      bindString(parameterIndex++, cannonicalSjApiId)
      bindString(parameterIndex++, cannonicalSjApiId_)
    }

    /**
     * This label identifies the query in logs and debugging output.
     */
    override fun toString(): String = "StoredTrainTimetableStop.sq:selectStopsForSegment"
  }
}
