/*
 * Runs queries against the StoredTravelOrderItem table: two reads filtered on endInstant, plus a
 * bulk delete and an insert. Each read returns a Query whose execute binds instants as longs
 * encoded through the database's adapters. Its mapper turns each cursor row back into typed
 * values, by default a StoredTravelOrderItem. Each read query is tied to one of two lists held
 * here, and both writes pass both lists to notifyQueries so observers of either read are told to
 * re-run.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import org.threeten.bp.Instant
import se.sj.android.persistence.model.StoredTravelOrderItem
import se.sj.android.persistence.model.StoredTravelOrderItemQueries

internal class StoredTravelOrderItemQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), StoredTravelOrderItemQueries {
  /**
   * List handed to every SelectRecentQuery; notifyQueries uses it to reach those queries after a
   * write.
   */
  internal val selectRecent: MutableList<Query<*>> = copyOnWriteList()

  internal val selectBetween: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position (id, startStationId, startInstant, endStationId, endInstant)
   * because the SQL uses SELECT *, so the table's column order must match; each !! throws if that
   * column is NULL.
   */
  public override fun <T : Any> selectRecent(endInstant: Instant, mapper: (
    id: Long,
    startStationId: String,
    startInstant: Instant,
    endStationId: String,
    endInstant: Instant
  ) -> T): Query<T> = SelectRecentQuery(endInstant) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      database.storedTravelOrderItemAdapter.startInstantAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      database.storedTravelOrderItemAdapter.endInstantAdapter.decode(cursor.getLong(4)!!)
    )
  }

  /**
   * The lambda's last parameter is named endInstant_ so it does not shadow the function's
   * endInstant argument.
   */
  public override fun selectRecent(endInstant: Instant): Query<StoredTravelOrderItem> =
      selectRecent(endInstant) { id, startStationId, startInstant, endStationId, endInstant_ ->
    StoredTravelOrderItem(
      id,
      startStationId,
      startInstant,
      endStationId,
      endInstant_
    )
  }

  /**
   * Both bounds are exclusive, compared on encoded values: with bounds encoding to 10 and 20, a
   * row at 15 matches but rows at 10 or 20 do not.
   */
  public override fun <T : Any> selectBetween(
    endInstant: Instant,
    endInstant_: Instant,
    mapper: (
      id: Long,
      startStationId: String,
      startInstant: Instant,
      endStationId: String,
      endInstant: Instant
    ) -> T
  ): Query<T> = SelectBetweenQuery(endInstant, endInstant_) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      database.storedTravelOrderItemAdapter.startInstantAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      database.storedTravelOrderItemAdapter.endInstantAdapter.decode(cursor.getLong(4)!!)
    )
  }

  public override fun selectBetween(endInstant: Instant, endInstant_: Instant):
      Query<StoredTravelOrderItem> = selectBetween(endInstant, endInstant_) { id, startStationId,
      startInstant, endStationId, endInstant__ ->
    StoredTravelOrderItem(
      id,
      startStationId,
      startInstant,
      endStationId,
      endInstant__
    )
  }

  /**
   * Passing both lists makes any observed selectRecent or selectBetween query re-run once the
   * table is emptied.
   */
  public override fun delete_all() {
    driver.execute(-496765275, """DELETE FROM StoredTravelOrderItem""", 0)
    notifyQueries(-496765275) { database.storedTravelOrderItemQueries.selectBetween +
        database.storedTravelOrderItemQueries.selectRecent }
  }

  public override fun insertTravelOrderItem(
    startStationId: String,
    startInstant: Instant,
    endStationId: String,
    endInstant: Instant
  ) {
    driver.execute(1939645686, """
        |INSERT INTO StoredTravelOrderItem (startStationId, startInstant, endStationId, endInstant)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          // Bind indices are 1-based and follow the order of the four placeholders.
          bindString(1, startStationId)
          bindLong(2, database.storedTravelOrderItemAdapter.startInstantAdapter.encode(startInstant))
          bindString(3, endStationId)
          bindLong(4, database.storedTravelOrderItemAdapter.endInstantAdapter.encode(endInstant))
        }
    notifyQueries(1939645686) { database.storedTravelOrderItemQueries.selectBetween +
        database.storedTravelOrderItemQueries.selectRecent }
  }

  /**
   * Passes selectRecent to Query, which links this query to the list that notifyQueries is given
   * after writes.
   */
  private inner class SelectRecentQuery<out T : Any>(
    public val endInstant: Instant,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectRecent, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1782073871,
        """SELECT * FROM StoredTravelOrderItem WHERE endInstant > ?""", 1) {
      // Keeps rows whose endInstant is strictly later than the given instant.
      bindLong(1, database.storedTravelOrderItemAdapter.endInstantAdapter.encode(endInstant))
    }

    /**
     * The label combines the .sq file name and the query name.
     */
    public override fun toString(): String = "StoredTravelOrderItem.sq:selectRecent"
  }

  private inner class SelectBetweenQuery<out T : Any>(
    public val endInstant: Instant,
    public val endInstant_: Instant,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectBetween, mapper) {
    /**
     * The first placeholder is the lower bound from endInstant, the second the upper bound from
     * endInstant_; if the lower is not below the upper, no row matches.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1889214764,
        """SELECT * FROM StoredTravelOrderItem WHERE endInstant > ? AND endInstant < ?""", 2) {
      bindLong(1,
          database.storedTravelOrderItemAdapter.endInstantAdapter.encode(endInstant))
      bindLong(2,
          database.storedTravelOrderItemAdapter.endInstantAdapter.encode(endInstant_))
    }

    public override fun toString(): String = "StoredTravelOrderItem.sq:selectBetween"
  }
}
