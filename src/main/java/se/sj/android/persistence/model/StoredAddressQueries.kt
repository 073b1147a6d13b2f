/*
 * Gives typed read and write access to the StoredAddress table through a SqlDriver. Each read
 * returns a Query whose row lambda turns cursor columns 0 to 5 into a StoredAddress or any type
 * the caller's mapper builds. The two keyed reads use inner query classes that bind their argument
 * each time they execute, while selectAll uses a plain Query with no binding. Each write runs its
 * statement and then notifies listeners registered under the "StoredAddress" table name.
 * Transaction support comes from TransacterImpl.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class StoredAddressQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * Columns reach the mapper in a fixed order: placeId, journeyId, lat, lng, title, subTitle. The
   * non-null assertions mean a NULL in any of the first five columns throws, while subTitle may be
   * null.
   */
  public fun <T : Any> selectAddress(placeId: String, mapper: (
    placeId: String,
    journeyId: String,
    lat: Double,
    lng: Double,
    title: String,
    subTitle: String?
  ) -> T): Query<T> = SelectAddressQuery(placeId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getDouble(2)!!,
      cursor.getDouble(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)
    )
  }

  /**
   * The trailing underscore in placeId_ keeps the lambda parameter from shadowing the method's own
   * placeId argument.
   */
  public fun selectAddress(placeId: String): Query<StoredAddress> = selectAddress(placeId) { placeId_, journeyId, lat, lng, title, subTitle ->
    StoredAddress(
      placeId = placeId_,
      journeyId = journeyId,
      lat = lat,
      lng = lng,
      title = title,
      subTitle = subTitle
    )
  }

  /**
   * LIMIT 1 caps the result at one row. With no ORDER BY, which row comes back when several share
   * a journeyId is not fixed.
   */
  public fun <T : Any> selectAddressForJourney(journeyId: String, mapper: (
    placeId: String,
    journeyId: String,
    lat: Double,
    lng: Double,
    title: String,
    subTitle: String?
  ) -> T): Query<T> = SelectAddressForJourneyQuery(journeyId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getDouble(2)!!,
      cursor.getDouble(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)
    )
  }

  public fun selectAddressForJourney(journeyId: String): Query<StoredAddress> = selectAddressForJourney(journeyId) { placeId_, journeyId_, lat, lng, title, subTitle ->
    StoredAddress(
      placeId = placeId_,
      journeyId = journeyId_,
      lat = lat,
      lng = lng,
      title = title,
      subTitle = subTitle
    )
  }

  /**
   * Having no parameters, this read needs no inner query class and binds nothing, yet it still
   * listens on the same table key.
   */
  public fun <T : Any> selectAll(mapper: (
    placeId: String,
    journeyId: String,
    lat: Double,
    lng: Double,
    title: String,
    subTitle: String?
  ) -> T): Query<T> = Query(1_486_887_456, arrayOf("StoredAddress"), driver, "StoredAddress.sq", "selectAll", """
  |SELECT StoredAddress.placeId, StoredAddress.journeyId, StoredAddress.lat, StoredAddress.lng, StoredAddress.title, StoredAddress.subTitle FROM StoredAddress
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getDouble(2)!!,
      cursor.getDouble(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)
    )
  }

  public fun selectAll(): Query<StoredAddress> = selectAll { placeId, journeyId, lat, lng, title, subTitle ->
    StoredAddress(
      placeId = placeId,
      journeyId = journeyId,
      lat = lat,
      lng = lng,
      title = title,
      subTitle = subTitle
    )
  }

  /**
   * REPLACE INTO inserts the row, and if it collides with an existing row on a uniqueness
   * constraint, that row is replaced rather than an error being raised.
   */
  public fun insertOrReplaceAddress(
    placeId: String,
    journeyId: String,
    lat: Double,
    lng: Double,
    title: String,
    subTitle: String?
  ) {
    // The parameter count 6 must equal the number of placeholders, and the binder indices that
    // follow are zero-based.
    driver.execute(1_092_811_009, """
        |REPLACE INTO StoredAddress (placeId, journeyId, lat, lng, title, subTitle)
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindString(0, placeId)
          bindString(1, journeyId)
          bindDouble(2, lat)
          bindDouble(3, lng)
          bindString(4, title)
          // A null subTitle is bound as SQL NULL, matching the nullable column the readers expect.
          bindString(5, subTitle)
        }
    // Notification follows the write so that listeners rereading the table see the new row.
    notifyQueries(1_092_811_009) { emit ->
      emit("StoredAddress")
    }
  }

  public fun deleteAddress(placeId: String) {
    // If no row matches placeId, nothing is deleted, but listeners are still notified below.
    driver.execute(865_091_940, """DELETE FROM StoredAddress WHERE placeId = ?""", 1) {
          bindString(0, placeId)
        }
    notifyQueries(865_091_940) { emit ->
      emit("StoredAddress")
    }
  }

  public fun deleteAll() {
    // With no placeholders, the count is 0 and no binder is passed.
    driver.execute(-1_450_813_679, """DELETE FROM StoredAddress""", 0)
    notifyQueries(-1_450_813_679) { emit ->
      emit("StoredAddress")
    }
  }

  /**
   * Keeping placeId as a field lets every execution of this query rebind the same key.
   */
  private inner class SelectAddressQuery<out T : Any>(
    public val placeId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, so any write that emits "StoredAddress" reaches this
     * query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("StoredAddress", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("StoredAddress", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_793_320_179, """
    |SELECT StoredAddress.placeId, StoredAddress.journeyId, StoredAddress.lat, StoredAddress.lng, StoredAddress.title, StoredAddress.subTitle FROM StoredAddress WHERE placeId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, placeId)
    }

    /**
     * This label names the source file and query, for example when the query is printed.
     */
    override fun toString(): String = "StoredAddress.sq:selectAddress"
  }

  private inner class SelectAddressForJourneyQuery<out T : Any>(
    public val journeyId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("StoredAddress", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("StoredAddress", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-703_536_118, """
    |SELECT StoredAddress.placeId, StoredAddress.journeyId, StoredAddress.lat, StoredAddress.lng, StoredAddress.title, StoredAddress.subTitle FROM StoredAddress WHERE journeyId = ? LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, journeyId)
    }

    override fun toString(): String = "StoredAddress.sq:selectAddressForJourney"
  }
}
