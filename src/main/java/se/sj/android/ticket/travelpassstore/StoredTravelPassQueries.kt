/*
 * Reads and writes rows of the StoredTravelPass table through a SqlDriver, returning Query objects
 * for reads and running plain statements for writes. Each read has a generic overload that takes a
 * column-by-column mapper, and a shorter overload that builds StoredTravelPass or the two-column
 * result type. The two Instant columns are stored as Long values: the adapter encodes them on
 * write and decodes them on read. Every write calls notifyQueries with the table name after it
 * runs, and that makes each Query listening on the table run again.
 */
package se.sj.android.ticket.travelpassstore

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.time.Instant

/**
 * The adapter converts the date-time columns in both directions, and transaction support comes
 * from TransacterImpl over the same driver.
 */
class StoredTravelPassQueries(
  driver: SqlDriver,
  private val StoredTravelPassAdapter: StoredTravelPass.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indices 0 to 8 follow the column order in the SELECT text, so changing only one of the
   * two sends values to the wrong mapper parameters. The double-bang reads expect _id,
   * travelPassId, code, email and the flag never to be NULL; a NULL in one of those throws when
   * the row is mapped.
   */
  fun <T : Any> selectAll(mapper: (
    _id: Long,
    travelPassId: String,
    code: String,
    email: String,
    json: ByteArray?,
    associatedWithLoggedInCustomer: Boolean,
    startTravelValidityDateTime: Instant?,
    endTravelValidityDateTime: Instant?,
    bookingNumber: String?,
  ) -> T): Query<T> = Query(-1466048291, arrayOf("StoredTravelPass"), driver, "StoredTravelPass.sq", "selectAll",
      "SELECT StoredTravelPass._id, StoredTravelPass.travelPassId, StoredTravelPass.code, StoredTravelPass.email, StoredTravelPass.json, StoredTravelPass.associatedWithLoggedInCustomer, StoredTravelPass.startTravelValidityDateTime, StoredTravelPass.endTravelValidityDateTime, StoredTravelPass.bookingNumber FROM StoredTravelPass") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBytes(4),
      cursor.getBoolean(5)!!,
      cursor.getLong(6)?.let { StoredTravelPassAdapter.startTravelValidityDateTimeAdapter.decode(it) },
      cursor.getLong(7)?.let { StoredTravelPassAdapter.endTravelValidityDateTimeAdapter.decode(it) },
      cursor.getString(8)
    )
  }

  fun selectAll(): Query<StoredTravelPass> = selectAll { _id, travelPassId, code, email, json, associatedWithLoggedInCustomer, startTravelValidityDateTime, endTravelValidityDateTime, bookingNumber ->
    StoredTravelPass(
      _id,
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
   * The query object keeps this travelPassId, so each time the table changes it runs again with
   * the same argument.
   */
  fun <T : Any> selectByTravelPassId(travelPassId: String, mapper: (
    _id: Long,
    travelPassId: String,
    code: String,
    email: String,
    json: ByteArray?,
    associatedWithLoggedInCustomer: Boolean,
    startTravelValidityDateTime: Instant?,
    endTravelValidityDateTime: Instant?,
    bookingNumber: String?,
  ) -> T): Query<T> = SelectByTravelPassIdQuery(travelPassId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBytes(4),
      cursor.getBoolean(5)!!,
      cursor.getLong(6)?.let { StoredTravelPassAdapter.startTravelValidityDateTimeAdapter.decode(it) },
      cursor.getLong(7)?.let { StoredTravelPassAdapter.endTravelValidityDateTimeAdapter.decode(it) },
      cursor.getString(8)
    )
  }

  /**
   * The lambda names its second parameter travelPassId_ so that it does not shadow the method
   * argument; the value passed on is the row's own.
   */
  fun selectByTravelPassId(travelPassId: String): Query<StoredTravelPass> = selectByTravelPassId(travelPassId) { _id, travelPassId_, code, email, json, associatedWithLoggedInCustomer, startTravelValidityDateTime, endTravelValidityDateTime, bookingNumber ->
    StoredTravelPass(
      _id,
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

  fun <T : Any> selectTravelPassByBookingNumber(bookingNumber: String?, mapper: (
    _id: Long,
    travelPassId: String,
    code: String,
    email: String,
    json: ByteArray?,
    associatedWithLoggedInCustomer: Boolean,
    startTravelValidityDateTime: Instant?,
    endTravelValidityDateTime: Instant?,
    bookingNumber: String?,
  ) -> T): Query<T> = SelectTravelPassByBookingNumberQuery(bookingNumber) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBytes(4),
      cursor.getBoolean(5)!!,
      cursor.getLong(6)?.let { StoredTravelPassAdapter.startTravelValidityDateTimeAdapter.decode(it) },
      cursor.getLong(7)?.let { StoredTravelPassAdapter.endTravelValidityDateTimeAdapter.decode(it) },
      cursor.getString(8)
    )
  }

  fun selectTravelPassByBookingNumber(bookingNumber: String?): Query<StoredTravelPass> = selectTravelPassByBookingNumber(bookingNumber) { _id, travelPassId, code, email, json, associatedWithLoggedInCustomer, startTravelValidityDateTime, endTravelValidityDateTime, bookingNumber_ ->
    StoredTravelPass(
      _id,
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
   * Rows whose flag is stored as 1 are left out, so the result has the code and email of each pass
   * whose flag is false. Duplicate code and email pairs are not merged.
   */
  fun <T : Any> selectTravelPassesNotAssociatedWithLoggedInCustomer(mapper: (
    code: String,
    email: String,
  ) -> T): Query<T> = Query(1804464391, arrayOf("StoredTravelPass"), driver, "StoredTravelPass.sq", "selectTravelPassesNotAssociatedWithLoggedInCustomer", "SELECT code, email FROM StoredTravelPass WHERE associatedWithLoggedInCustomer != 1") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  fun selectTravelPassesNotAssociatedWithLoggedInCustomer():
      Query<SelectTravelPassesNotAssociatedWithLoggedInCustomer> =
      selectTravelPassesNotAssociatedWithLoggedInCustomer {
        code,
        email ->
    SelectTravelPassesNotAssociatedWithLoggedInCustomer(
      code,
      email
    )
  }

  /**
   * _id is not in the column list, so the table supplies it. A null Instant is bound as NULL and
   * skips the adapter; for example, a pass with no end time stores NULL in
   * endTravelValidityDateTime.
   */
  fun insertBooking(
    travelPassId: String,
    code: String,
    email: String,
    json: ByteArray?,
    associatedWithLoggedInCustomer: Boolean,
    startTravelValidityDateTime: Instant?,
    endTravelValidityDateTime: Instant?,
    bookingNumber: String?,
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
          // Bind indices start at zero and must match the eight placeholders in the order the
          // columns are listed.
          bindString(0, travelPassId)
          bindString(1, code)
          bindString(2, email)
          bindBytes(3, json)
          bindBoolean(4, associatedWithLoggedInCustomer)
          bindLong(5, startTravelValidityDateTime?.let { StoredTravelPassAdapter.startTravelValidityDateTimeAdapter.encode(it) })
          bindLong(6, endTravelValidityDateTime?.let { StoredTravelPassAdapter.endTravelValidityDateTimeAdapter.encode(it) })
          bindString(7, bookingNumber)
        }
    // The emitted table name is the key that addListener uses in the query classes below, so it
    // must match that string exactly.
    notifyQueries(1671259448) { emit ->
      emit("StoredTravelPass")
    }
  }

  /**
   * Deletes every row whose flag equals the argument. Passing false therefore removes the passes
   * that are not tied to the logged-in customer.
   */
  fun deleteTravelPassesForLoggedInCustomer(associatedWithLoggedInCustomer: Boolean) {
    driver.execute(995156962, """DELETE FROM StoredTravelPass WHERE associatedWithLoggedInCustomer = ?""", 1) {
          bindBoolean(0, associatedWithLoggedInCustomer)
        }
    notifyQueries(995156962) { emit ->
      emit("StoredTravelPass")
    }
  }

  /**
   * Replaces the blob on every row with this travelPassId, and passing null clears the column. If
   * no row matches, nothing changes, but listeners are still notified.
   */
  fun updateTravelPassBlob(json: ByteArray?, travelPassId: String) {
    driver.execute(-1359309607, """UPDATE StoredTravelPass SET json = ? WHERE travelPassId = ?""", 2) {
      bindBytes(0, json)
      bindString(1, travelPassId)
    }
    notifyQueries(-1359309607) { emit ->
      emit("StoredTravelPass")
    }
  }

  /**
   * Keeps its argument so that each run binds the same travelPassId.
   */
  private inner class SelectByTravelPassIdQuery<out T : Any>(
    val travelPassId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The listener is registered for the whole table. Any write that notifies "StoredTravelPass"
     * makes this query run again, even if the write touched other rows.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("StoredTravelPass", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("StoredTravelPass", listener = listener)
    }

    /**
     * LIMIT 1 returns at most one row. If several rows share a travelPassId, only one comes back,
     * and no ORDER BY decides which.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(778989057,
        "SELECT StoredTravelPass._id, StoredTravelPass.travelPassId, StoredTravelPass.code, StoredTravelPass.email, StoredTravelPass.json, StoredTravelPass.associatedWithLoggedInCustomer, StoredTravelPass.startTravelValidityDateTime, StoredTravelPass.endTravelValidityDateTime, StoredTravelPass.bookingNumber FROM StoredTravelPass WHERE travelPassId = ? LIMIT 1",
        mapper, 1) {
      bindString(0, travelPassId)
    }

    override fun toString(): String = "StoredTravelPass.sq:selectByTravelPassId"
  }

  /**
   * Keeps a nullable bookingNumber, and its value decides the SQL text on each run.
   */
  private inner class SelectTravelPassByBookingNumberQuery<out T : Any>(
    val bookingNumber: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * As with the travelPassId query, this listens to every change to the table.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("StoredTravelPass", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("StoredTravelPass", listener = listener)
    }

    /**
     * In SQL, "= NULL" matches no row, so a null bookingNumber switches the comparison to IS,
     * which finds rows that have no booking number. The SQL text differs between the two forms, so
     * no statement identifier is passed to executeQuery.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null,
        "SELECT StoredTravelPass._id, StoredTravelPass.travelPassId, StoredTravelPass.code, StoredTravelPass.email, StoredTravelPass.json, StoredTravelPass.associatedWithLoggedInCustomer, StoredTravelPass.startTravelValidityDateTime, StoredTravelPass.endTravelValidityDateTime, StoredTravelPass.bookingNumber FROM StoredTravelPass WHERE bookingNumber ${ if (bookingNumber == null) "IS" else "=" } ? LIMIT 1",
        mapper, 1) {
      // A null argument is bound as NULL and pairs with the IS form; any other value pairs with =.
      bindString(0, bookingNumber)
    }

    /**
     * The label names the source file and query, not the SQL with its argument.
     */
    override fun toString(): String = "StoredTravelPass.sq:selectTravelPassByBookingNumber"
  }
}
