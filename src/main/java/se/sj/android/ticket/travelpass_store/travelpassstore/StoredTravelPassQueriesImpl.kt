/*
 * Reads and writes rows of the StoredTravelPass table through a SqlDriver. Each read builds a
 * Query whose mapper turns cursor columns, by position, into Kotlin values: the flag column is
 * stored as an integer (1 means true), and the two validity instants are stored as longs and
 * converted through the database's adapters. Each write runs its statement and then calls
 * notifyQueries with all four listener lists, so every live Query from this class re-runs after
 * any insert, delete or update.
 */
package se.sj.android.ticket.travelpass_store.travelpassstore

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import java.time.Instant
import se.sj.android.ticket.travelpassstore.SelectTravelPassesNotAssociatedWithLoggedInCustomer
import se.sj.android.ticket.travelpassstore.StoredTravelPass
import se.sj.android.ticket.travelpassstore.StoredTravelPassQueries

/**
 * Extends TransacterImpl, so notifyQueries works inside transactions. There, SQLDelight holds the
 * listener calls until the outermost transaction commits.
 */
internal class StoredTravelPassQueriesImpl(
  private val database: TravelPassDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), StoredTravelPassQueries {
  /**
   * Queries built by selectAll register here. The writes below pass this list to notifyQueries.
   * The copy-on-write list lets listeners be added or removed while a notification walks it.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByTravelPassId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectTravelPassByBookingNumber: MutableList<Query<*>> = copyOnWriteList()

  internal val selectTravelPassesNotAssociatedWithLoggedInCustomer: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * Column positions 0 to 8 follow the table's column order as returned by SELECT *. The four
   * non-null columns are force-unwrapped, so a NULL there throws. Any flag value other than 1 maps
   * to false (0 becomes false). A NULL instant column stays null and is never passed to an
   * adapter.
   */
  public override fun <T : Any> selectAll(mapper: (
    id: Long,
    travelPassId: String,
    code: String,
    email: String,
    json: ByteArray?,
    associatedWithLoggedInCustomer: Boolean,
    startTravelValidityDateTime: Instant?,
    endTravelValidityDateTime: Instant?,
    bookingNumber: String?
  ) -> T): Query<T> = Query(-1466048291, selectAll, driver, "StoredTravelPass.sq", "selectAll",
      "SELECT * FROM StoredTravelPass") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBytes(4),
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)?.let { database.storedTravelPassAdapter.startTravelValidityDateTimeAdapter.decode(it) },
      cursor.getLong(7)?.let { database.storedTravelPassAdapter.endTravelValidityDateTimeAdapter.decode(it) },
      cursor.getString(8)
    )
  }

  /**
   * Copies each mapped column straight into a StoredTravelPass in the same order.
   */
  public override fun selectAll(): Query<StoredTravelPass> = selectAll { id, travelPassId, code,
      email, json, associatedWithLoggedInCustomer, startTravelValidityDateTime,
      endTravelValidityDateTime, bookingNumber ->
    StoredTravelPass(
      id,
      travelPassId,
      code,
      email,
      json,
      associatedWithLoggedInCustomer,
      startTravelValidityDateTime,
      endTravelValidityDateTime,
      bookingNumber
    )
  }

  /**
   * Uses its own Query subclass because the statement takes a bound parameter. The column mapping
   * matches selectAll exactly.
   */
  public override fun <T : Any> selectByTravelPassId(travelPassId: String, mapper: (
    id: Long,
    travelPassId: String,
    code: String,
    email: String,
    json: ByteArray?,
    associatedWithLoggedInCustomer: Boolean,
    startTravelValidityDateTime: Instant?,
    endTravelValidityDateTime: Instant?,
    bookingNumber: String?
  ) -> T): Query<T> = SelectByTravelPassIdQuery(travelPassId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBytes(4),
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)?.let { database.storedTravelPassAdapter.startTravelValidityDateTimeAdapter.decode(it) },
      cursor.getLong(7)?.let { database.storedTravelPassAdapter.endTravelValidityDateTimeAdapter.decode(it) },
      cursor.getString(8)
    )
  }

  /**
   * The lambda parameter is named travelPassId_ so it does not shadow the function's travelPassId
   * argument.
   */
  public override fun selectByTravelPassId(travelPassId: String):
      Query<StoredTravelPass> = selectByTravelPassId(travelPassId) { id, travelPassId_, code, email,
      json, associatedWithLoggedInCustomer, startTravelValidityDateTime, endTravelValidityDateTime,
      bookingNumber ->
    StoredTravelPass(
      id,
      travelPassId_,
      code,
      email,
      json,
      associatedWithLoggedInCustomer,
      startTravelValidityDateTime,
      endTravelValidityDateTime,
      bookingNumber
    )
  }

  /**
   * The booking number may be null. In that case the query matches rows whose bookingNumber is
   * NULL, not rows with any value.
   */
  public override fun <T : Any> selectTravelPassByBookingNumber(bookingNumber: String?,
      mapper: (
    id: Long,
    travelPassId: String,
    code: String,
    email: String,
    json: ByteArray?,
    associatedWithLoggedInCustomer: Boolean,
    startTravelValidityDateTime: Instant?,
    endTravelValidityDateTime: Instant?,
    bookingNumber: String?
  ) -> T): Query<T> = SelectTravelPassByBookingNumberQuery(bookingNumber) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBytes(4),
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)?.let { database.storedTravelPassAdapter.startTravelValidityDateTimeAdapter.decode(it) },
      cursor.getLong(7)?.let { database.storedTravelPassAdapter.endTravelValidityDateTimeAdapter.decode(it) },
      cursor.getString(8)
    )
  }

  public override fun selectTravelPassByBookingNumber(bookingNumber: String?):
      Query<StoredTravelPass> = selectTravelPassByBookingNumber(bookingNumber) {
      // bookingNumber_ avoids shadowing the bookingNumber argument of the enclosing function.
      id, travelPassId, code, email, json, associatedWithLoggedInCustomer,
      startTravelValidityDateTime, endTravelValidityDateTime, bookingNumber_ ->
    StoredTravelPass(
      id,
      travelPassId,
      code,
      email,
      json,
      associatedWithLoggedInCustomer,
      startTravelValidityDateTime,
      endTravelValidityDateTime,
      bookingNumber_
    )
  }

  /**
   * Only code and email are selected, so the mapper reads positions 0 and 1. Under SQL's != rule,
   * a row with flag 0 is returned, a row with flag 1 is not, and a row with a NULL flag is not
   * returned either.
   */
  public override fun <T : Any>
      selectTravelPassesNotAssociatedWithLoggedInCustomer(mapper: (code: String, email: String) -> T):
      Query<T> = Query(1804464391, selectTravelPassesNotAssociatedWithLoggedInCustomer, driver,
      "StoredTravelPass.sq", "selectTravelPassesNotAssociatedWithLoggedInCustomer",
      "SELECT code, email FROM StoredTravelPass WHERE associatedWithLoggedInCustomer != 1") { cursor
      ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  public override
      fun selectTravelPassesNotAssociatedWithLoggedInCustomer():
      Query<SelectTravelPassesNotAssociatedWithLoggedInCustomer> =
      selectTravelPassesNotAssociatedWithLoggedInCustomer { code, email ->
    SelectTravelPassesNotAssociatedWithLoggedInCustomer(
      code,
      email
    )
  }

  /**
   * The id column is not bound, so its value comes from the table's own definition. The other
   * eight columns are bound in declaration order.
   */
  public override fun insertBooking(
    travelPassId: String,
    code: String,
    email: String,
    json: ByteArray?,
    associatedWithLoggedInCustomer: Boolean,
    startTravelValidityDateTime: Instant?,
    endTravelValidityDateTime: Instant?,
    bookingNumber: String?
  ) {
    driver.execute(1671259448, """
        |INSERT INTO StoredTravelPass (
        |    travelPassId,
        |    code,
        |    email,
        |    json,
        |    associatedWithLoggedInCustomer,
        |    startTravelValidityDateTime,
        |    endTravelValidityDateTime,
        |    bookingNumber
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
          bindString(1, travelPassId)
          bindString(2, code)
          bindString(3, email)
          bindBytes(4, json)
          // The Boolean is stored as 1 or 0, matching the == 1L check in the readers. For example,
          // true binds 1L.
          bindLong(5, if (associatedWithLoggedInCustomer) 1L else 0L)
          // A null instant binds SQL NULL. Otherwise the adapter's encode gives the long that the
          // readers later decode.
          bindLong(6, startTravelValidityDateTime?.let { database.storedTravelPassAdapter.startTravelValidityDateTimeAdapter.encode(it) })
          bindLong(7, endTravelValidityDateTime?.let { database.storedTravelPassAdapter.endTravelValidityDateTimeAdapter.encode(it) })
          bindString(8, bookingNumber)
        }
    // Uses the same identifier as the insert statement. All four lists are combined, because any
    // new row can change the results of every read.
    notifyQueries(1671259448) 	{ database.storedTravelPassQueries.selectAll +
        database.storedTravelPassQueries.selectByTravelPassId +
        database.storedTravelPassQueries.selectTravelPassByBookingNumber +
        database.storedTravelPassQueries.selectTravelPassesNotAssociatedWithLoggedInCustomer }
  }

  /**
   * Deletes every row whose flag equals the argument. For example, false removes the rows stored
   * as 0 and keeps those stored as 1.
   */
  public override fun deleteTravelPassesForLoggedInCustomer(associatedWithLoggedInCustomer: Boolean) {
    driver.execute(995156962,
        "DELETE FROM StoredTravelPass WHERE associatedWithLoggedInCustomer = ?", 1) {
          bindLong(1, if (associatedWithLoggedInCustomer) 1L else 0L)
        }
    notifyQueries(995156962) 	{ database.storedTravelPassQueries.selectAll +
        database.storedTravelPassQueries.selectByTravelPassId +
        database.storedTravelPassQueries.selectTravelPassByBookingNumber +
        database.storedTravelPassQueries.selectTravelPassesNotAssociatedWithLoggedInCustomer }
  }

  /**
   * Changes only the json column. Every row with the given travelPassId is updated. If no row
   * matches, nothing changes, but the listeners are still notified.
   */
  public override fun updateTravelPassBlob(json: ByteArray?, travelPassId: String) {
    driver.execute(-1359309607,
        "UPDATE StoredTravelPass SET json = ? WHERE travelPassId = ?", 2) {
          bindBytes(1, json)
          bindString(2, travelPassId)
        }
    notifyQueries(-1359309607) 	{ database.storedTravelPassQueries.selectAll +
        database.storedTravelPassQueries.selectByTravelPassId +
        database.storedTravelPassQueries.selectTravelPassByBookingNumber +
        database.storedTravelPassQueries.selectTravelPassesNotAssociatedWithLoggedInCustomer }
  }

  /**
   * An inner class, so it can use the outer driver. It registers its listeners in the
   * selectByTravelPassId list, which lets the writes above refresh it. LIMIT 1 means the cursor
   * holds at most one row.
   */
  private inner class SelectByTravelPassIdQuery<out T : Any>(
    public val travelPassId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectByTravelPassId, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(778989057, """
    |SELECT * FROM StoredTravelPass WHERE travelPassId = ? LIMIT 1
    """.trimMargin(), 1) {
          // The parameter is bound on every execute, so a re-run after a notification uses the
          // same travelPassId.
          bindString(1, travelPassId)
        }

    public override fun toString(): String = "StoredTravelPass.sq:selectByTravelPassId"
  }

  /**
   * Passes a null identifier to executeQuery. In SQLDelight this means the driver does not cache a
   * prepared statement, which suits SQL text that differs between the IS and = forms.
   */
  private inner class SelectTravelPassByBookingNumberQuery<out T : Any>(
    public val bookingNumber: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectTravelPassByBookingNumber, mapper) {
    // A null booking number needs "IS" instead of "=" to match NULL rows
    public override fun execute(): SqlCursor = driver.executeQuery(null,
        """SELECT * FROM StoredTravelPass WHERE bookingNumber ${(if (bookingNumber == null) "IS" else "=")} ? LIMIT 1""",
        1) {
          // When bookingNumber is null this binds SQL NULL. Paired with "IS ?", it matches rows
          // whose bookingNumber is NULL, because "= NULL" would match nothing.
          bindString(1, bookingNumber)
        }

    /**
     * Gives the file and query name as the object's text form.
     */
    public override fun toString(): String = "StoredTravelPass.sq:selectTravelPassByBookingNumber"
  }
}
