/*
 * Reads and writes time-at-station rows, one per journey, through a SqlDriver and keeps open reads
 * current. Each selectTimeAtStation call builds a SelectTimeAtStationQuery, which registers in the
 * shared selectTimeAtStation list. Insert, delete and deleteAll each run their statement and then
 * notify that list, so subscribed queries execute again and see the change.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import se.sj.android.persistence.model.TimeAtStationForJourney
import se.sj.android.persistence.model.TimeAtStationForJourneyQueries

internal class TimeAtStationForJourneyQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TimeAtStationForJourneyQueries {
  /**
   * This list is shared by every select built here, and each mutation below notifies it.
   */
  internal val selectTimeAtStation: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column 0 is journeyId, asserted non-null. Column 1, timeAtStation, may be null. Both follow
   * the SELECT * column order.
   */
  override fun <T : Any> selectTimeAtStation(journeyId: String, mapper: (
    journeyId: String,
    timeAtStation: Long?
  ) -> T): Query<T> = SelectTimeAtStationQuery(journeyId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)
    )
  }

  override fun selectTimeAtStation(journeyId: String): Query<TimeAtStationForJourney> {
    return selectTimeAtStation(journeyId) { journeyId_, timeAtStation ->
      TimeAtStationForJourney(
        journeyId_,
        timeAtStation
      )
    }
  }

  /**
   * INSERT OR REPLACE replaces a conflicting row instead of failing.
   */
  override fun insertTimeAtStation(journeyId: String, timeAtStation: Long?) {
    driver.execute(-11937188, """
        |INSERT OR REPLACE INTO TimeAtStationForJourney(
        |    journeyId,
        |    timeAtStation
        |) VALUES (?, ?)
        """.trimMargin(), 2) {
    bindString(1, journeyId)
    // A null timeAtStation is stored as SQL NULL.
    bindLong(2, timeAtStation)
    }
    // Notifying after the write lets re-run queries read the new value.
    notifyQueries(-11937188) { database.timeAtStationForJourneyQueries.selectTimeAtStation }
  }

  override fun deleteTimeAtStation(journeyId: String) {
    driver.execute(1424486570, """DELETE FROM TimeAtStationForJourney WHERE journeyId = ?""", 1) {
    bindString(1, journeyId)
    }
    notifyQueries(1424486570) { database.timeAtStationForJourneyQueries.selectTimeAtStation }
  }

  /**
   * This clears every journey's row, so all registered selects are notified.
   */
  override fun deleteAll() {
    driver.execute(-1769503593, """DELETE FROM TimeAtStationForJourney""", 0)
    notifyQueries(-1769503593) { database.timeAtStationForJourneyQueries.selectTimeAtStation }
  }

  private inner class SelectTimeAtStationQuery<out T : Any>(
    public val journeyId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectTimeAtStation, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1504678663, """SELECT * FROM TimeAtStationForJourney WHERE journeyId = ?""",
    1) {
      bindString(1, journeyId)
    }

    /**
     * Labels the query by its source file and query name.
     */
    override fun toString(): String = "TimeAtStationForJourney.sq:selectTimeAtStation"
  }
}
