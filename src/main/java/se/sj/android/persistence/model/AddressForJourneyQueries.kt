/*
 * Reads and writes rows of the AddressForJourney table through the SqlDriver held by
 * TransacterImpl. Each select comes in two forms: a generic one that passes the six columns to a
 * caller's mapper, and one that builds AddressForJourney from them. selectAddress and
 * selectAddressForJourney return inner Query subclasses that keep their bind argument, so every
 * re-execution binds the same value again. Each write runs its statement first and then calls
 * notifyQueries with the table name, which makes live queries listening on "AddressForJourney" run
 * again.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class AddressForJourneyQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * The mapper reads columns by position, so indices 0 to 5 must follow the SELECT column order;
   * every column except subTitle uses !!, so a NULL there throws while mapping.
   */
  public fun <T : Any> selectAddress(placeId: String, mapper: (
    journeyId: String,
    placeId: String,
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
   * The lambda parameter is named placeId_ so it does not shadow the function's own placeId
   * argument.
   */
  public fun selectAddress(placeId: String): Query<AddressForJourney> = selectAddress(placeId) {
      journeyId, placeId_, lat, lng, title, subTitle ->
    AddressForJourney(
      journeyId,
      placeId_,
      lat,
      lng,
      title,
      subTitle
    )
  }

  /**
   * Goes through SelectAddressForJourneyQuery, whose SQL has LIMIT 1, so at most one row comes
   * back even when a journey has several places.
   */
  public fun <T : Any> selectAddressForJourney(journeyId: String, mapper: (
    journeyId: String,
    placeId: String,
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

  public fun selectAddressForJourney(journeyId: String): Query<AddressForJourney> =
      selectAddressForJourney(journeyId) { journeyId_, placeId, lat, lng, title, subTitle ->
    AddressForJourney(
      journeyId_,
      placeId,
      lat,
      lng,
      title,
      subTitle
    )
  }

  /**
   * There is no argument to bind, so the plain Query factory is used with the table name list for
   * listeners instead of a custom subclass.
   */
  public fun <T : Any> selectAll(mapper: (
    journeyId: String,
    placeId: String,
    lat: Double,
    lng: Double,
    title: String,
    subTitle: String?
  ) -> T): Query<T> = Query(-608057242, arrayOf("AddressForJourney"), driver,
      "AddressForJourney.sq", "selectAll", """
  |SELECT AddressForJourney.journeyId, AddressForJourney.placeId, AddressForJourney.lat, AddressForJourney.lng, AddressForJourney.title, AddressForJourney.subTitle FROM AddressForJourney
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

  public fun selectAll(): Query<AddressForJourney> = selectAll { journeyId, placeId, lat, lng,
      title, subTitle ->
    AddressForJourney(
      journeyId,
      placeId,
      lat,
      lng,
      title,
      subTitle
    )
  }

  /**
   * INSERT OR REPLACE replaces an existing row instead of failing when the new row conflicts with
   * a uniqueness constraint on the table.
   */
  public fun insertAddress(
    journeyId: String,
    placeId: String,
    lat: Double,
    lng: Double,
    title: String,
    subTitle: String?
  ) {
    // The same identifier is passed to notifyQueries below, so the write and its notification are
    // keyed alike.
    driver.execute(-1011026980, """
        |INSERT OR REPLACE INTO AddressForJourney(
        |    journeyId,
        |    placeId,
        |    lat,
        |    lng,
        |    title,
        |    subTitle
        |) VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindString(0, journeyId)
          bindString(1, placeId)
          bindDouble(2, lat)
          bindDouble(3, lng)
          bindString(4, title)
          // subTitle may be null; bindString then stores SQL NULL, which matches the nullable
          // column read back at index 5.
          bindString(5, subTitle)
        }
    // Notification comes after execute, so listeners re-query only after the row is written.
    notifyQueries(-1011026980) { emit ->
      emit("AddressForJourney")
    }
  }

  /**
   * Matches on placeId alone, so rows with that place are removed from every journey.
   */
  public fun deleteAddress(placeId: String) {
    driver.execute(-704291670, """DELETE FROM AddressForJourney WHERE placeId = ?""", 1) {
          bindString(0, placeId)
        }
    notifyQueries(-704291670) { emit ->
      emit("AddressForJourney")
    }
  }

  public fun deleteAll() {
    driver.execute(749208919, """DELETE FROM AddressForJourney""", 0)
    notifyQueries(749208919) { emit ->
      emit("AddressForJourney")
    }
  }

  /**
   * placeId is kept as a field so each call to execute binds the same value again.
   */
  private inner class SelectAddressQuery<out T : Any>(
    public val placeId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // Listeners are keyed by table name, so any write to the table triggers them, not only
      // writes that touch this placeId.
      driver.addListener("AddressForJourney", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AddressForJourney", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(223936569, """
    |SELECT AddressForJourney.journeyId, AddressForJourney.placeId, AddressForJourney.lat, AddressForJourney.lng, AddressForJourney.title, AddressForJourney.subTitle FROM AddressForJourney WHERE placeId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, placeId)
    }

    override fun toString(): String = "AddressForJourney.sq:selectAddress"
  }

  private inner class SelectAddressForJourneyQuery<out T : Any>(
    public val journeyId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AddressForJourney", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AddressForJourney", listener = listener)
    }

    /**
     * LIMIT 1 has no ORDER BY, so when several rows match, SQLite decides which one is returned.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2141790160, """
    |SELECT AddressForJourney.journeyId, AddressForJourney.placeId, AddressForJourney.lat, AddressForJourney.lng, AddressForJourney.title, AddressForJourney.subTitle FROM AddressForJourney WHERE journeyId = ? LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, journeyId)
    }

    override fun toString(): String = "AddressForJourney.sq:selectAddressForJourney"
  }
}
