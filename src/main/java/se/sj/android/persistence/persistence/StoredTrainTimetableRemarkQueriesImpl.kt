/*
 * Inserts timetable remarks and removes remarks whose stop row is gone, then tells open stop
 * queries to re-run.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import se.sj.android.persistence.model.StoredTrainTimetableRemarkQueries

internal class StoredTrainTimetableRemarkQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), StoredTrainTimetableRemarkQueries {
  override fun insertRemark(
    trainTimetableStopId: Long,
    isDeparture: Boolean,
    code: String,
    description: String
  ) {
    driver.execute(1664082845,
        """INSERT INTO StoredTrainTimetableRemark (trainTimetableStopId, isDeparture, code, description) VALUES (?, ?, ?, ?)""", 4) {
          bindLong(1, trainTimetableStopId)
          // SQLite has no boolean type, so true is stored as 1 and false as 0.
          bindLong(2, if (isDeparture) 1L else 0L)
          bindString(3, code)
          bindString(4, description)
        }
    // Listeners of selectStopsForSegment re-query after the insert, so their results include the
    // new remark.
    notifyQueries(1664082845) { database.storedTrainTimetableStopQueries.selectStopsForSegment }
  }

  override fun delete_orphaned() {
    // Removes every remark whose trainTimetableStopId matches no StoredTrainTimetableStop _id.
    // This runs without binding any arguments.
    driver.execute(-611878729,
        """DELETE FROM StoredTrainTimetableRemark WHERE trainTimetableStopId NOT IN (SELECT _id FROM StoredTrainTimetableStop)""", 0)
    notifyQueries(-611878729) { database.storedTrainTimetableStopQueries.selectStopsForSegment }
  }
}
