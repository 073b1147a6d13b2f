/*
 * Implements saved traveller storage on SQLDelight: inserts, updates and deletes by _id, a lookup
 * of travellers by associated customer, and a read of the last inserted row id. Each write
 * notifies only the selectForCustomerId listeners, so open customer lookups re-run while
 * getInsertedId queries are not refreshed. lastUsed is stored as a long through the database's
 * adapter, and age as a nullable long.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import org.threeten.bp.Instant
import se.sj.android.persistence.model.StoredTraveller
import se.sj.android.persistence.model.StoredTravellerQueries

internal class StoredTravellerQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoredTravellerQueries {
  internal val getInsertedId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectForCustomerId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * last_insert_rowid reports the most recent insert on the same connection. It gives the new
   * traveller's _id only when it runs on that connection right after insertTraveller, for example
   * within one transaction. When there has been no prior insert, it returns 0.
   */
  public override fun getInsertedId(): Query<Long> = Query(1649069547, getInsertedId, driver,
      "StoredTraveller.sq", "getInsertedId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  public override fun insertTraveller(
    associatedCustomerId: String?,
    consumerCategoryId: String,
    firstName: String,
    lastName: String,
    lastUsed: Instant,
    loyaltyCardNumber: String?,
    age: Int?,
  ) {
    // _id is not in the column list; read the new id with getInsertedId. age is converted to a
    // Long, and a null age binds as NULL.
    driver.execute(373663080, """
    |INSERT INTO StoredTraveller (associatedCustomerId, consumerCategoryId, firstName, lastName, lastUsed, loyaltyCardNumber, age)
    |VALUES (?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 7) {
      bindString(1, associatedCustomerId)
      bindString(2, consumerCategoryId)
      bindString(3, firstName)
      bindString(4, lastName)
      bindLong(5, database.storedTravellerAdapter.lastUsedAdapter.encode(lastUsed))
      bindString(6, loyaltyCardNumber)
      bindLong(7, age?.toLong())
    }
    notifyQueries(373663080) { database.storedTravellerQueries.selectForCustomerId }
  }

  /**
   * Only lastUsed changes. An _id with no row changes nothing, and listeners are still notified.
   */
  public override fun updateLastUsed(lastUsed: Instant, _id: Long) {
    driver.execute(-696729558, """UPDATE StoredTraveller SET lastUsed = ? WHERE _id = ?""", 2) {
      bindLong(1, database.storedTravellerAdapter.lastUsedAdapter.encode(lastUsed))
      bindLong(2, _id)
    }
    notifyQueries(-696729558) { database.storedTravellerQueries.selectForCustomerId }
  }

  public override fun updateTraveller(
    consumerCategoryId: String,
    firstName: String,
    lastName: String,
    lastUsed: Instant,
    loyaltyCardNumber: String?,
    age: Int?,
    _id: Long,
  ) {
    // associatedCustomerId is not in the SET list, so this update never moves a traveller to
    // another customer.
    driver.execute(1347436871, """
    |UPDATE StoredTraveller
    |SET consumerCategoryId = ?, firstName = ?, lastName = ?, lastUsed = ?, loyaltyCardNumber = ?, age = ?
    |WHERE _id = ?
    """.trimMargin(), 7) {
      bindString(1, consumerCategoryId)
      bindString(2, firstName)
      bindString(3, lastName)
      bindLong(4, database.storedTravellerAdapter.lastUsedAdapter.encode(lastUsed))
      bindString(5, loyaltyCardNumber)
      bindLong(6, age?.toLong())
      bindLong(7, _id)
    }
    notifyQueries(1347436871) { database.storedTravellerQueries.selectForCustomerId }
  }

  public override fun deleteTraveller(_id: Long) {
    driver.execute(383631347, """DELETE FROM StoredTraveller WHERE _id = ?""", 1) {
      bindLong(1, _id)
    }
    notifyQueries(383631347) { database.storedTravellerQueries.selectForCustomerId }
  }

  /**
   * Column indices follow SELECT *, so they rely on the table's column order. A stored age is read
   * as a nullable long, and null stays null.
   */
  public override fun <T : Any> selectForCustomerId(associatedCustomerId: String?, mapper: (
    _id: Long,
    associated_customer_id: String?,
    consumer_category_id: String,
    first_name: String,
    last_name: String,
    last_used: Instant,
    loyalty_card_number: String?,
    age: Int?,
  ) -> T): Query<T> = SelectForCustomerIdQuery(associatedCustomerId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.storedTravellerAdapter.lastUsedAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6),
      cursor.getLong(7)?.toInt()
    )
  }

  public override fun selectForCustomerId(associatedCustomerId: String?): Query<StoredTraveller> =
      selectForCustomerId(associatedCustomerId) { _id, associated_customer_id, consumer_category_id,
      first_name, last_name, last_used, loyalty_card_number, age ->
    StoredTraveller(
      _id,
      associated_customer_id,
      consumer_category_id,
      first_name,
      last_name,
      last_used,
      loyalty_card_number,
      age
    )
  }

  private inner class SelectForCustomerIdQuery<out T : Any>(
    public val associatedCustomerId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectForCustomerId, mapper) {
    /**
     * IS rather than = lets a null associatedCustomerId match rows whose column is NULL, since =
     * NULL matches no row in SQL. With a non-null value, IS behaves like =.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(402604584,
        "SELECT * FROM StoredTraveller WHERE associatedCustomerId IS ?", 1) {
      bindString(1, associatedCustomerId)
    }

    public override fun toString(): String = "StoredTraveller.sq:selectForCustomerId"
  }
}
