/*
 * Runs every read and write on the StoredBooking table through the given SqlDriver. Reads come in
 * pairs: a generic version hands each cursor row to a caller lambda, and an overload builds a
 * StoredBooking or a row type from it. Reads that take a parameter use inner Query subclasses,
 * which bind that argument again on each run. Every write notifies listeners on the StoredBooking
 * table, so live queries re-run. The column indexes in each mapper must follow the column order of
 * its SELECT.
 */
package se.sj.android.booking.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.time.Instant

class StoredBookingQueries(
  driver: SqlDriver,
  private val storedBookingAdapter: StoredBooking.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads every row and takes each column by its position in the SELECT. The two time columns are
   * decoded only when they are not null, so a null arrivalAt or lastUpdated reaches the mapper as
   * null. The query is keyed on StoredBooking, so writes here make it re-run.
   */
  fun <T : Any> selectAll(mapper: (
    _id: Long,
    bookingNumber: String,
    json: ByteArray,
    associatedWithLoggedInCustomer: Boolean,
    arrivalAt: Instant?,
    bookingToken: String?,
    lastUpdated: Instant?,
  ) -> T): Query<T> = Query(1_517_727_657, arrayOf("StoredBooking"), driver, "StoredBooking.sq",
      "selectAll", """
  |SELECT StoredBooking._id, StoredBooking.bookingNumber, StoredBooking.json, StoredBooking.associatedWithLoggedInCustomer, StoredBooking.arrivalAt, StoredBooking.bookingToken, StoredBooking.lastUpdated FROM StoredBooking
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getBytes(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getLong(4)?.let { storedBookingAdapter.arrivalAtAdapter.decode(it) },
      cursor.getString(5),
      cursor.getLong(6)?.let { storedBookingAdapter.lastUpdatedAdapter.decode(it) }
    )
  }

  /**
   * Overload that copies each row into StoredBooking, field by field in column order.
   */
  fun selectAll(): Query<StoredBooking> = selectAll { _id, bookingNumber, json, associatedWithLoggedInCustomer, arrivalAt, bookingToken, lastUpdated ->
    StoredBooking(
      _id,
      bookingNumber,
      json,
      associatedWithLoggedInCustomer,
      arrivalAt,
      bookingToken,
      lastUpdated
    )
  }

  /**
   * Uses != 1 rather than = 0, so any flag value other than 1 counts as not associated. A null
   * bookingToken is passed through unchanged.
   */
  fun <T : Any> selectBookingReferencesNotAssociatedWithLoggedInCustomer(mapper: (
    bookingNumber: String,
    bookingToken: String?,
  ) -> T): Query<T> = Query(2_122_591_035, arrayOf("StoredBooking"), driver, "StoredBooking.sq",
      "selectBookingReferencesNotAssociatedWithLoggedInCustomer",
      "SELECT bookingNumber, bookingToken FROM StoredBooking WHERE associatedWithLoggedInCustomer != 1"
      ) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)
    )
  }

  fun selectBookingReferencesNotAssociatedWithLoggedInCustomer(): Query<SelectBookingReferencesNotAssociatedWithLoggedInCustomer> = selectBookingReferencesNotAssociatedWithLoggedInCustomer { bookingNumber, bookingToken ->
    SelectBookingReferencesNotAssociatedWithLoggedInCustomer(
      bookingNumber,
      bookingToken
    )
  }

  /**
   * Decodes rows the same way as selectAll, but through SelectByBookingNumberQuery, which binds
   * the number and returns at most one row.
   */
  fun <T : Any> selectByBookingNumber(bookingNumber: String, mapper: (
    _id: Long,
    bookingNumber: String,
    json: ByteArray,
    associatedWithLoggedInCustomer: Boolean,
    arrivalAt: Instant?,
    bookingToken: String?,
    lastUpdated: Instant?,
  ) -> T): Query<T> = SelectByBookingNumberQuery(bookingNumber) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getBytes(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getLong(4)?.let { storedBookingAdapter.arrivalAtAdapter.decode(it) },
      cursor.getString(5),
      cursor.getLong(6)?.let { storedBookingAdapter.lastUpdatedAdapter.decode(it) }
    )
  }

  /**
   * The lambda parameter is named bookingNumber_ so it does not shadow the function argument of
   * the same name.
   */
  fun selectByBookingNumber(bookingNumber: String): Query<StoredBooking> = selectByBookingNumber(bookingNumber) { _id, bookingNumber_, json, associatedWithLoggedInCustomer, arrivalAt, bookingToken, lastUpdated ->
    StoredBooking(
      _id,
      bookingNumber_,
      json,
      associatedWithLoggedInCustomer,
      arrivalAt,
      bookingToken,
      lastUpdated
    )
  }

  /**
   * Passing true returns the numbers of rows flagged 1, and false returns those flagged 0. Only
   * the non-null number column is read.
   */
  fun getBookingNumbers(associatedWithLoggedInCustomer: Boolean): Query<String> = GetBookingNumbersQuery(associatedWithLoggedInCustomer) { cursor ->
    cursor.getString(0)!!
  }

  fun insertBooking(
    bookingNumber: String,
    json: ByteArray,
    associatedWithLoggedInCustomer: Boolean,
    arrivalAt: Instant?,
    bookingToken: String?,
    lastUpdated: Instant?,
  ) {
    // Binds the six parameters by zero-based index in the order of the column list. _id is left
    // out so SQLite assigns it, and a row with the same bookingNumber is replaced under the
    // table's UNIQUE ON CONFLICT REPLACE rule.
    driver.execute(-879_104_508, """
        |INSERT INTO StoredBooking (
        |    bookingNumber,
        |    json,
        |    associatedWithLoggedInCustomer,
        |    arrivalAt,
        |    bookingToken,
        |    lastUpdated
        |) VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindString(0, bookingNumber)
          bindBytes(1, json)
          bindBoolean(2, associatedWithLoggedInCustomer)
          // A null Instant is bound as SQL NULL instead of being encoded.
          bindLong(3, arrivalAt?.let { storedBookingAdapter.arrivalAtAdapter.encode(it) })
          bindString(4, bookingToken)
          bindLong(5, lastUpdated?.let { storedBookingAdapter.lastUpdatedAdapter.encode(it) })
        }
    // Notifying after the statement has run makes queries listening on StoredBooking, such as
    // selectAll, re-run and see the new row.
    notifyQueries(-879_104_508) { emit ->
      emit("StoredBooking")
    }
  }

  fun deleteByBookingNumber(bookingNumber: String) {
    // Removes at most one row, since bookingNumber is unique. An unknown number deletes nothing
    // but still notifies listeners.
    driver.execute(-1_109_305_500, """DELETE FROM StoredBooking WHERE bookingNumber = ?""", 1) {
          bindString(0, bookingNumber)
        }
    notifyQueries(-1_109_305_500) { emit ->
      emit("StoredBooking")
    }
  }

  fun deleteStoredBookingsForLoggedInCustomer(associatedWithLoggedInCustomer: Boolean) {
    // The flag picks which group is deleted: true removes rows stored as 1, and false removes rows
    // stored as 0.
    driver.execute(148_912_170, """DELETE FROM StoredBooking WHERE associatedWithLoggedInCustomer = ?""", 1) {
          bindBoolean(0, associatedWithLoggedInCustomer)
        }
    notifyQueries(148_912_170) { emit ->
      emit("StoredBooking")
    }
  }

  /**
   * Keeps the flag as a field so each execution binds it again. Listeners attach on the
   * StoredBooking table name, the same name the writes notify.
   */
  private inner class GetBookingNumbersQuery<out T : Any>(
    val associatedWithLoggedInCustomer: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("StoredBooking", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("StoredBooking", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-880_183_989,
        """SELECT bookingNumber FROM StoredBooking WHERE associatedWithLoggedInCustomer = ?""", mapper,
        1) {
      bindBoolean(0, associatedWithLoggedInCustomer)
    }

    override fun toString(): String = "StoredBooking.sq:getBookingNumbers"
  }

  private inner class SelectByBookingNumberQuery<out T : Any>(
    val bookingNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("StoredBooking", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("StoredBooking", listener = listener)
    }

    /**
     * LIMIT 1 caps the result at one row, and the column order matches the mapper in
     * selectByBookingNumber.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1_461_451_763,
        """
    |SELECT StoredBooking._id, StoredBooking.bookingNumber, StoredBooking.json, StoredBooking.associatedWithLoggedInCustomer, StoredBooking.arrivalAt, StoredBooking.bookingToken, StoredBooking.lastUpdated FROM StoredBooking WHERE bookingNumber = ? LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, bookingNumber)
    }

    override fun toString(): String = "StoredBooking.sq:selectByBookingNumber"
  }
}
