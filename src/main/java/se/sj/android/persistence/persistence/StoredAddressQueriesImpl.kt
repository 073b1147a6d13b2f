/*
 * Runs the SQL statements for the StoredAddress table behind the StoredAddressQueries interface,
 * using the SqlDriver. Each select builds a Query whose mapper reads a cursor row by column
 * position into six typed values and hands them to a caller lambda, and convenience overloads
 * build StoredAddress from them. Each Query registers in one of three listener lists held here.
 * Every write runs its statement and then calls notifyQueries with all three lists, so any
 * observed query on this table is told to re-run; the database reference is used only to reach
 * those lists.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import se.sj.android.persistence.model.StoredAddress
import se.sj.android.persistence.model.StoredAddressQueries

internal class StoredAddressQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoredAddressQueries {
  /**
   * Observed queries register here; a copy-on-write list lets notification walk the list while
   * listeners are added or removed.
   */
  internal val selectAddress: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAddressForJourney: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper assumes the column order placeId, journeyId, lat, lng, title, subTitle; only
   * subTitle is read without !!, so a NULL in any of the first five columns throws when a row is
   * mapped.
   */
  override fun <T : Any> selectAddress(placeId: String, mapper: (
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
   * Delegates to the generic overload with a mapper that builds a StoredAddress from the same six
   * positional values.
   */
  override fun selectAddress(placeId: String): Query<StoredAddress> = selectAddress(placeId) { placeId_, journeyId, lat, lng, title, subTitle ->
    StoredAddress(
      placeId_,
      journeyId,
      lat,
      lng,
      title,
      subTitle
    )
  }

  /**
   * Uses the same positional mapping as selectAddress; its SQL returns at most one row because of
   * LIMIT 1.
   */
  override fun <T : Any> selectAddressForJourney(journeyId: String,
      mapper: (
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

  override fun selectAddressForJourney(journeyId: String): Query<StoredAddress> = selectAddressForJourney(journeyId) { placeId, journeyId_, lat, lng, title, subTitle ->
    StoredAddress(
      placeId,
      journeyId_,
      lat,
      lng,
      title,
      subTitle
    )
  }

  /**
   * Takes no bind arguments, so it is a plain Query registered in selectAll, carrying the file and
   * label names used to describe it.
   */
  override fun <T : Any> selectAll(mapper: (
    placeId: String,
    journeyId: String,
    lat: Double,
    lng: Double,
    title: String,
    subTitle: String?
  ) -> T): Query<T> = Query(1_486_887_456, selectAll, driver, "StoredAddress.sq", "selectAll", "SELECT * FROM StoredAddress") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getDouble(2)!!,
      cursor.getDouble(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)
    )
  }

  override fun selectAll(): Query<StoredAddress> = selectAll { placeId, journeyId, lat, lng, title, subTitle ->
    StoredAddress(
      placeId,
      journeyId,
      lat,
      lng,
      title,
      subTitle
    )
  }

  /**
   * REPLACE deletes a row that conflicts with the new one before inserting it, so the call acts as
   * an upsert; which columns conflict depends on the table's constraints.
   */
  override fun insertOrReplaceAddress(
    placeId: String,
    journeyId: String,
    lat: Double,
    lng: Double,
    title: String,
    subTitle: String?
  ) {
    driver.execute(1_092_811_009, """
        |REPLACE INTO StoredAddress (placeId, journeyId, lat, lng, title, subTitle)
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindString(1, placeId)
          bindString(2, journeyId)
          bindDouble(3, lat)
          bindDouble(4, lng)
          bindString(5, title)
          // Placeholder indexes start at 1, and a null subTitle is bound as SQL NULL.
          bindString(6, subTitle)
        }
    // The lambda joins all three lists, so selectAddress listeners for other placeIds are notified
    // too.
    notifyQueries(1_092_811_009, {database.storedAddressQueries.selectAddressForJourney +
        database.storedAddressQueries.selectAll + database.storedAddressQueries.selectAddress})
  }

  /**
   * Deleting a placeId that has no row changes nothing, but all listeners are still notified.
   */
  override fun deleteAddress(placeId: String) {
    driver.execute(865_091_940, """DELETE FROM StoredAddress WHERE placeId = ?""", 1) {
          bindString(1, placeId)
        }
    notifyQueries(865_091_940, {database.storedAddressQueries.selectAddressForJourney +
        database.storedAddressQueries.selectAll + database.storedAddressQueries.selectAddress})
  }

  override fun deleteAll() {
    driver.execute(-1_450_813_679, """DELETE FROM StoredAddress""", 0)
    notifyQueries(-1_450_813_679, {database.storedAddressQueries.selectAddressForJourney +
        database.storedAddressQueries.selectAll + database.storedAddressQueries.selectAddress})
  }

  /**
   * Keeps placeId so each re-run after a notification binds the same argument; the query registers
   * in selectAddress.
   */
  private inner class SelectAddressQuery<out T : Any>(
    val placeId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAddress, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1_793_320_179, """SELECT * FROM StoredAddress WHERE placeId = ?""", 1) {
          bindString(1, placeId)
        }

    override fun toString(): String = "StoredAddress.sq:selectAddress"
  }

  private inner class SelectAddressForJourneyQuery<out T : Any>(
    val journeyId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAddressForJourney, mapper) {
    /**
     * Without ORDER BY, LIMIT 1 returns an unspecified row when several rows share the journeyId.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-703_536_118, """SELECT * FROM StoredAddress WHERE journeyId = ? LIMIT 1""", 1) {
          bindString(1, journeyId)
        }

    override fun toString(): String = "StoredAddress.sq:selectAddressForJourney"
  }
}
