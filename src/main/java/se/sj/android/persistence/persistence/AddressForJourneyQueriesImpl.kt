/*
 * Reads and writes rows of the AddressForJourney table through a SqlDriver. Each read returns a
 * Query that maps cursor columns by position into a caller's mapper, or into AddressForJourney
 * when no mapper is given. Each read query registers its listeners in one of the three
 * copy-on-write lists. Every write runs its SQL first and then notifies all three lists, so any
 * observed query of this table is told its results may have changed.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import se.sj.android.persistence.model.AddressForJourney
import se.sj.android.persistence.model.AddressForJourneyQueries

internal class AddressForJourneyQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), AddressForJourneyQueries {
  /**
   * Listeners of SelectAddressQuery instances; copy-on-write lets notification iterate while
   * listeners are added or removed.
   */
  internal val selectAddress: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAddressForJourney: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column indexes 0 to 5 rely on the table's column order under SELECT *; the !! on columns 0 to
   * 4 throws if such a column holds NULL, while subTitle at 5 may be null.
   */
  override fun <T : Any> selectAddress(placeId: String, mapper: (
    journeyId: String,
    placeId_: String,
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

  override fun selectAddress(placeId: String): Query<AddressForJourney> = selectAddress(placeId) {
      journeyId,
      placeId_,
      lat,
      lng,
      title,
      subTitle
  ->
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
   * Even when several rows share journeyId, the query's LIMIT 1 yields at most one of them, and
   * which one is not fixed by any ORDER BY.
   */
  override fun <T : Any> selectAddressForJourney(journeyId: String, mapper: (
    journeyId_: String,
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

  override fun selectAddressForJourney(journeyId: String): Query<AddressForJourney> =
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
   * Having no parameters, this read is built as a plain Query over the selectAll listener list
   * rather than a dedicated subclass.
   */
  override fun <T : Any> selectAll(mapper: (
    journeyId: String,
    placeId: String,
    lat: Double,
    lng: Double,
    title: String,
    subTitle: String?
  ) -> T): Query<T> = Query(-608057242, selectAll, driver, "AddressForJourney.sq", "selectAll",
      "SELECT * FROM AddressForJourney") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getDouble(2)!!,
      cursor.getDouble(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)
    )
  }

  override fun selectAll(): Query<AddressForJourney> = selectAll { journeyId, placeId, lat, lng,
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

  override fun insertAddress(
    journeyId: String,
    placeId: String,
    lat: Double,
    lng: Double,
    title: String,
    subTitle: String?
  ) {
    // INSERT OR REPLACE replaces a row that clashes on a uniqueness constraint instead of failing;
    // 6 is the count of bound parameters.
    driver.execute(-1011026980,
        """INSERT OR REPLACE INTO AddressForJourney(
    |    journeyId,
    |    placeId,
    |    lat,
    |    lng,
    |    title,
    |    subTitle
    |) VALUES (?, ?, ?, ?, ?, ?)""".trimMargin(), 6) {
          bindString(1, journeyId)
          bindString(2, placeId)
          bindDouble(3, lat)
          bindDouble(4, lng)
          bindString(5, title)
          // A null subTitle is bound as SQL NULL.
          bindString(6, subTitle)
        }
    // All three lists are notified because a new or replaced row can change the result of any
    // read, including a selectAddressForJourney for another journey whose row was replaced.
    notifyQueries(-1011026980, {database.addressForJourneyQueries.selectAll +
        database.addressForJourneyQueries.selectAddress +
        database.addressForJourneyQueries.selectAddressForJourney})
  }

  /**
   * Removes every row with this placeId, possibly none; listeners are notified either way.
   */
  override fun deleteAddress(placeId: String) {
    driver.execute(-704291670, """DELETE FROM AddressForJourney WHERE placeId = ?""", 1) {
          bindString(1, placeId)
        }
    notifyQueries(-704291670, {database.addressForJourneyQueries.selectAll +
        database.addressForJourneyQueries.selectAddress +
        database.addressForJourneyQueries.selectAddressForJourney})
  }

  override fun deleteAll() {
    // The parameter count is 0 since nothing is bound.
    driver.execute(749208919, """DELETE FROM AddressForJourney""", 0)
    notifyQueries(749208919, {database.addressForJourneyQueries.selectAll +
        database.addressForJourneyQueries.selectAddress +
        database.addressForJourneyQueries.selectAddressForJourney})
  }

  /**
   * Inner class, so execute uses the outer driver; placeId is kept so each re-execution after a
   * notification binds the same value.
   */
  private inner class SelectAddressQuery<out T : Any>(
    public val placeId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectAddress, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(223936569,
        """SELECT * FROM AddressForJourney WHERE placeId = ?""", 1) {
      bindString(1, placeId)
    }

    override fun toString(): String = "AddressForJourney.sq:selectAddress"
  }

  private inner class SelectAddressForJourneyQuery<out T : Any>(
    public val journeyId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectAddressForJourney, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(2141790160,
        """SELECT * FROM AddressForJourney WHERE journeyId = ? LIMIT 1""", 1) {
      bindString(1, journeyId)
    }

    override fun toString(): String = "AddressForJourney.sq:selectAddressForJourney"
  }
}
