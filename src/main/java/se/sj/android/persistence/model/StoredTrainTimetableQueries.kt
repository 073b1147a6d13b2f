/*
 * Writes and prunes train timetable rows through a SQLDelight driver, turning dates and instants
 * into stored strings and longs with the injected adapter. Each write then notifies listeners of
 * the StoredTrainTimetable table so that live queries run again. getInsertedId reads SQLite's last
 * inserted rowid for the connection, so it has to run right after insertTrainTimetable on that
 * same connection, for example inside one transaction.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import java.time.Instant
import java.time.LocalDate

public class StoredTrainTimetableQueries(
  driver: SqlDriver,
  private val storedTrainTimetableAdapter: StoredTrainTimetable.Adapter,
) : TransacterImpl(driver) {
  public fun getInsertedId(): ExecutableQuery<Long> = Query(1_854_835_685, driver,
      "StoredTrainTimetable.sq", "getInsertedId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  public fun insertTrainTimetable(
    trainNumber: String,
    date: LocalDate,
    departureTime: Instant,
    arrivalTime: Instant,
    updatedAt: Instant,
  ) {
    // REPLACE first deletes any existing row that conflicts on a unique or primary key, then
    // inserts, so a replaced timetable gets a new rowid.
    driver.execute(-911_098_890,
        """
    |REPLACE INTO StoredTrainTimetable (trainNumber, date, departureTime, arrivalTime, updatedAt)
    |VALUES (?, ?, ?, ?, ?)
    """.trimMargin(), 5) {
          bindString(0, trainNumber)
          bindString(1, date.let { storedTrainTimetableAdapter.dateAdapter.encode(it) })
          bindLong(2, departureTime.let { storedTrainTimetableAdapter.departureTimeAdapter.encode(it) })
          bindLong(3, arrivalTime.let { storedTrainTimetableAdapter.arrivalTimeAdapter.encode(it) })
          bindLong(4, updatedAt.let { storedTrainTimetableAdapter.updatedAtAdapter.encode(it) })
        }
    notifyQueries(-911_098_890) { emit ->
      emit("StoredTrainTimetable")
    }
  }

  /**
   * Deletes every timetable dated on or before the given date. The bound date is encoded text, so
   * the comparison follows the adapter's string order.
   */
  public fun deleteOld(date: LocalDate) {
    driver.execute(1_431_053_848,
        """DELETE FROM StoredTrainTimetable WHERE date <= ?""", 1) {
          bindString(0, date.let { storedTrainTimetableAdapter.dateAdapter.encode(it) })
        }
    notifyQueries(1_431_053_848) { emit ->
      emit("StoredTrainTimetable")
    }
  }
}
