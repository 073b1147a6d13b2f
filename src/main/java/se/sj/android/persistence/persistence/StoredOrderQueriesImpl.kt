/*
 * Reads and writes rows of the StoredOrder table through a SqlDriver. Column values pass through
 * the jsonAdapter and lastUpdatedAtAdapter held by database.storedOrderAdapter: values are encoded
 * before binding and decoded when read from a cursor. Each read hands back a Query that registers
 * itself in one of five listener lists. Each data-changing method runs its statement and then
 * calls notifyQueries with all five lists, so every live read is told it may be stale after any
 * insert, update or delete.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import org.threeten.bp.Instant
import se.sj.android.api.objects.DeflatedBytes
import se.sj.android.persistence.model.SelectAllOrderIds
import se.sj.android.persistence.model.SelectAllWithData
import se.sj.android.persistence.model.StoredOrder
import se.sj.android.persistence.model.StoredOrderQueries

/**
 * notifyQueries comes from TransacterImpl. The lists below are reached through
 * database.storedOrderQueries rather than this, so notifications go to whatever instance the
 * database exposes.
 */
internal class StoredOrderQueriesImpl(
  internal val database: DatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoredOrderQueries {
  /**
   * Holds the listeners of live selectAll queries. The list is copy-on-write, so a notification
   * can walk it while queries are added or removed.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllWithData: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByOrderId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllForCustomer: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllOrderIds: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor columns 0 to 5 follow the table's column order from SELECT *. _id is asserted non-null.
   * The json bytes and lastUpdatedAt long go through their adapters only when the column is not
   * null.
   */
  override fun <T : Any> selectAll(mapper: (
    _id: Long,
    associatedCustomerId: String?,
    cartToken: String?,
    json: DeflatedBytes?,
    orderId: String?,
    lastUpdatedAt: Instant?,
  ) -> T): Query<T> = Query(279260230, selectAll, driver, "StoredOrder.sq", "selectAll", "SELECT * FROM StoredOrder") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBytes(3)?.let { database.storedOrderAdapter.jsonAdapter.decode(it) },
      cursor.getString(4),
      cursor.getLong(5)?.let { database.storedOrderAdapter.lastUpdatedAtAdapter.decode(it) }
    )
  }

  /**
   * Maps each row one-to-one into StoredOrder, in the same parameter order as the cursor columns.
   */
  override fun selectAll(): Query<StoredOrder> = selectAll { _id, associatedCustomerId, cartToken, json, orderId, lastUpdatedAt ->
    StoredOrder(
      _id,
      associatedCustomerId,
      cartToken,
      json,
      orderId,
      lastUpdatedAt
    )
  }

  /**
   * json is read with !! and reaches the mapper as non-null, which holds only because
   * SelectAllWithDataQuery filters on json IS NOT NULL.
   */
  override fun <T : Any> selectAllWithData(associatedCustomerId: String?, mapper: (
    _id: Long,
    associatedCustomerId: String?,
    cartToken: String?,
    json: DeflatedBytes,
    orderId: String?,
    lastUpdatedAt: Instant?,
  ) -> T): Query<T> = SelectAllWithDataQuery(associatedCustomerId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      database.storedOrderAdapter.jsonAdapter.decode(cursor.getBytes(3)!!),
      cursor.getString(4),
      cursor.getLong(5)?.let { database.storedOrderAdapter.lastUpdatedAtAdapter.decode(it) }
    )
  }

  /**
   * The lambda parameter is named associatedCustomerId_ so it does not shadow the method argument
   * of the same name.
   */
  override fun selectAllWithData(associatedCustomerId: String?): Query<SelectAllWithData> = selectAllWithData(associatedCustomerId) { _id, associatedCustomerId_, cartToken, json, orderId, lastUpdatedAt ->
    SelectAllWithData(
      _id,
      associatedCustomerId_,
      cartToken,
      json,
      orderId,
      lastUpdatedAt
    )
  }

  /**
   * Same column decoding as selectAll; only the SQL differs, supplied by SelectByOrderIdQuery.
   */
  override fun <T : Any> selectByOrderId(orderId: String?, mapper: (
    _id: Long,
    associatedCustomerId: String?,
    cartToken: String?,
    json: DeflatedBytes?,
    orderId: String?,
    lastUpdatedAt: Instant?,
  ) -> T): Query<T> = SelectByOrderIdQuery(orderId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBytes(3)?.let { database.storedOrderAdapter.jsonAdapter.decode(it) },
      cursor.getString(4),
      cursor.getLong(5)?.let { database.storedOrderAdapter.lastUpdatedAtAdapter.decode(it) }
    )
  }

  override fun selectByOrderId(orderId: String?): Query<StoredOrder> = selectByOrderId(orderId) { _id, associatedCustomerId, cartToken, json, orderId_, lastUpdatedAt ->
    StoredOrder(
      _id,
      associatedCustomerId,
      cartToken,
      json,
      orderId_,
      lastUpdatedAt
    )
  }

  /**
   * json stays nullable here because SelectAllForCustomerQuery does not filter out rows without
   * json.
   */
  override fun <T : Any> selectAllForCustomer(associatedCustomerId: String?, mapper: (
    _id: Long,
    associatedCustomerId: String?,
    cartToken: String?,
    json: DeflatedBytes?,
    orderId: String?,
    lastUpdatedAt: Instant?,
  ) -> T): Query<T> = SelectAllForCustomerQuery(associatedCustomerId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBytes(3)?.let { database.storedOrderAdapter.jsonAdapter.decode(it) },
      cursor.getString(4),
      cursor.getLong(5)?.let { database.storedOrderAdapter.lastUpdatedAtAdapter.decode(it) }
    )
  }

  override fun selectAllForCustomer(associatedCustomerId: String?): Query<StoredOrder> = selectAllForCustomer(associatedCustomerId) { _id, associatedCustomerId_, cartToken, json, orderId, lastUpdatedAt ->
    StoredOrder(
      _id,
      associatedCustomerId_,
      cartToken,
      json,
      orderId,
      lastUpdatedAt
    )
  }

  /**
   * Only one column is selected, so the mapper reads index 0, and a row with no orderId yields
   * null.
   */
  override fun <T : Any> selectAllOrderIds(mapper: (orderId: String?) -> T): Query<T> = Query(920360688, selectAllOrderIds, driver, "StoredOrder.sq", "selectAllOrderIds", "SELECT orderId FROM StoredOrder") { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  override fun selectAllOrderIds(): Query<SelectAllOrderIds> = selectAllOrderIds { orderId ->
    SelectAllOrderIds(
      orderId
    )
  }

  /**
   * Values are bound at positions 1 to 5 in the same order as the INSERT column list. Once
   * create_index has run, a second insert with an existing orderId fails in the driver.
   * Notification is then skipped because the exception leaves before it.
   */
  override fun insertOrder(
    orderId: String,
    json: DeflatedBytes,
    cartToken: String,
    associatedCustomerId: String?,
    lastUpdatedAt: Instant,
  ) {
    driver.execute(1775609110, """
        |INSERT INTO StoredOrder (
        |    orderId,
        |    json,
        |    cartToken,
        |    associatedCustomerId,
        |    lastUpdatedAt
        |) VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindString(1, orderId)
          bindBytes(2, database.storedOrderAdapter.jsonAdapter.encode(json))
          bindString(3, cartToken)
          bindString(4, associatedCustomerId)
          bindLong(5, database.storedOrderAdapter.lastUpdatedAtAdapter.encode(lastUpdatedAt))
        }
    notifyQueries(1775609110) {
      database.storedOrderQueries.selectAllWithData +
          database.storedOrderQueries.selectByOrderId +
          database.storedOrderQueries.selectAllForCustomer +
          database.storedOrderQueries.selectAll +
          database.storedOrderQueries.selectAllOrderIds
    }
  }

  /**
   * Rows are matched by _id and orderId is left unchanged. If no row matches, nothing changes, but
   * all listeners are still notified.
   */
  override fun updateOrder(
    cartToken: String,
    json: DeflatedBytes,
    associatedCustomerId: String?,
    lastUpdatedAt: Instant,
    _id: Long,
  ) {
    driver.execute(1305311494, """
        |UPDATE StoredOrder
        |SET
        |    cartToken = ?,
        |    json = ?,
        |    associatedCustomerId = ?,
        |    lastUpdatedAt = ?
        |WHERE _id = ?
        """.trimMargin(), 5) {
          bindString(1, cartToken)
          bindBytes(2, database.storedOrderAdapter.jsonAdapter.encode(json))
          bindString(3, associatedCustomerId)
          bindLong(4, database.storedOrderAdapter.lastUpdatedAtAdapter.encode(lastUpdatedAt))
          bindLong(5, _id)
        }
    notifyQueries(1305311494) {
      database.storedOrderQueries.selectAllWithData +
          database.storedOrderQueries.selectByOrderId +
          database.storedOrderQueries.selectAllForCustomer +
          database.storedOrderQueries.selectAll +
          database.storedOrderQueries.selectAllOrderIds
    }
  }

  override fun deleteOrder(_id: Long) {
    // Deleting an _id that does not exist changes no rows, yet the listeners below are still
    // notified.
    driver.execute(756935012, """DELETE FROM StoredOrder WHERE _id = ?""", 1) {
          bindLong(1, _id)
        }
    notifyQueries(756935012) {
      database.storedOrderQueries.selectAllWithData +
          database.storedOrderQueries.selectByOrderId +
          database.storedOrderQueries.selectAllForCustomer +
          database.storedOrderQueries.selectAll +
          database.storedOrderQueries.selectAllOrderIds
    }
  }

  /**
   * A null orderId produces "orderId IS ?" bound to null, because "= NULL" never matches in SQL.
   * Since the SQL text depends on the argument, execute gets a null identifier instead of a fixed
   * one.
   */
  override fun deleteOrderByOrderId(orderId: String?) {
    driver.execute(null, """DELETE FROM StoredOrder WHERE orderId ${ if (orderId == null) "IS" else "=" } ?""", 1) {
          bindString(1, orderId)
        }
    notifyQueries(-159332434) {
      database.storedOrderQueries.selectAllWithData +
          database.storedOrderQueries.selectByOrderId +
          database.storedOrderQueries.selectAllForCustomer +
          database.storedOrderQueries.selectAll +
          database.storedOrderQueries.selectAllOrderIds
    }
  }

  /**
   * Removes every row tied to any customer and keeps rows whose associatedCustomerId is null.
   */
  override fun delete_orders_for_logged_in_customer() {
    driver.execute(338328278, """DELETE FROM StoredOrder WHERE associatedCustomerId IS NOT NULL""", 0)
    notifyQueries(338328278) {
      database.storedOrderQueries.selectAllWithData +
          database.storedOrderQueries.selectByOrderId +
          database.storedOrderQueries.selectAllForCustomer +
          database.storedOrderQueries.selectAll +
          database.storedOrderQueries.selectAllOrderIds
    }
  }

  /**
   * Notifies no listeners because no rows change. The statement has no IF NOT EXISTS, so running
   * it a second time fails once the index exists.
   */
  override fun create_index() {
    driver.execute(441064174, """CREATE UNIQUE INDEX uq_order_id ON StoredOrder (orderId)""", 0)
  }

  /**
   * Built again on each selectAllWithData call, keeping the argument so execute can re-run the
   * query after a notification. Passing selectAllWithData to the superclass registers it in that
   * listener list.
   */
  private inner class SelectAllWithDataQuery<out T : Any>(
    val associatedCustomerId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAllWithData, mapper) {
    /**
     * Keeps rows with json that are either unassigned or belong to the customer. For "A", it
     * matches rows whose associatedCustomerId is null or "A". For null, both branches become IS
     * NULL, so only unassigned rows match.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT * FROM StoredOrder WHERE json IS NOT NULL AND (associatedCustomerId IS NULL OR associatedCustomerId ${ if (associatedCustomerId == null) "IS" else "=" } ?)""", 1) {
          bindString(1, associatedCustomerId)
        }

    override fun toString(): String = "StoredOrder.sq:selectAllWithData"
  }

  /**
   * Holds the argument that execute binds each time the query is re-run.
   */
  private inner class SelectByOrderIdQuery<out T : Any>(
    val orderId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectByOrderId, mapper) {
    /**
     * LIMIT 1 returns at most one row even when no unique index exists. A null argument switches
     * to IS so that rows without an orderId can match.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT * FROM StoredOrder WHERE orderId ${ if (orderId == null) "IS" else "=" } ? LIMIT 1""", 1) {
          bindString(1, orderId)
        }

    override fun toString(): String = "StoredOrder.sq:selectByOrderId"
  }

  /**
   * Uses the same customer filter as SelectAllWithDataQuery but without the json condition.
   */
  private inner class SelectAllForCustomerQuery<out T : Any>(
    val associatedCustomerId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAllForCustomer, mapper) {
    /**
     * A null argument gives "IS NULL OR IS NULL", which returns only unassigned rows. A non-null
     * customer also receives every unassigned row.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT * FROM StoredOrder WHERE associatedCustomerId IS NULL OR associatedCustomerId ${ if (associatedCustomerId == null) "IS" else "=" } ?""", 1) {
          bindString(1, associatedCustomerId)
        }

    override fun toString(): String = "StoredOrder.sq:selectAllForCustomer"
  }
}
