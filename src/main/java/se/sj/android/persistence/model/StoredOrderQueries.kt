/*
 * Declares reads and writes on stored order rows, each read offered with a mapper overload that
 * receives the six columns in order. Writes address rows either by the generated _id or by
 * orderId. Extending Transacter lets callers group, say, a lookup by orderId with the insert or
 * update that follows.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import org.threeten.bp.Instant
import se.sj.android.api.objects.DeflatedBytes

public interface StoredOrderQueries : Transacter {
  public fun selectAll(): Query<StoredOrder>

  public fun <T : Any> selectAll(mapper: (
    _id: Long,
    associatedCustomerId: String?,
    cartToken: String?,
    json: DeflatedBytes?,
    orderId: String?,
    lastUpdatedAt: Instant?,
  ) -> T): Query<T>

  public fun selectAllOrderIds(): Query<SelectAllOrderIds>

  public fun <T : Any> selectAllOrderIds(mapper: (orderId: String?) -> T): Query<T>

  public fun selectAllForCustomer(associatedCustomerId: String?): Query<StoredOrder>

  public fun <T : Any> selectAllForCustomer(associatedCustomerId: String?, mapper: (
    _id: Long,
    associatedCustomerId: String?,
    cartToken: String?,
    json: DeflatedBytes?,
    orderId: String?,
    lastUpdatedAt: Instant?,
  ) -> T): Query<T>

  /**
   * A null orderId matches the rows whose orderId is null.
   */
  public fun selectByOrderId(orderId: String?): Query<StoredOrder>

  public fun <T : Any> selectByOrderId(orderId: String?, mapper: (
    _id: Long,
    associatedCustomerId: String?,
    cartToken: String?,
    json: DeflatedBytes?,
    orderId: String?,
    lastUpdatedAt: Instant?,
  ) -> T): Query<T>

  /**
   * The mapper's json is non-null here, unlike in StoredOrder, so every row it yields has order
   * data that can be decoded.
   */
  public fun selectAllWithData(associatedCustomerId: String?): Query<SelectAllWithData>

  public fun <T : Any> selectAllWithData(associatedCustomerId: String?, mapper: (
    _id: Long,
    associatedCustomerId: String?,
    cartToken: String?,
    json: DeflatedBytes,
    orderId: String?,
    lastUpdatedAt: Instant?,
  ) -> T): Query<T>

  /**
   * Every value except associatedCustomerId is non-null here even though the matching StoredOrder
   * fields are nullable, so rows written by this insert always have them set; no _id is passed, so
   * the database assigns it.
   */
  public fun insertOrder(
    orderId: String,
    json: DeflatedBytes,
    cartToken: String,
    associatedCustomerId: String?,
    lastUpdatedAt: Instant,
  )

  /**
   * Matched by _id; orderId is not a parameter and keeps its stored value.
   */
  public fun updateOrder(
    cartToken: String,
    json: DeflatedBytes,
    associatedCustomerId: String?,
    lastUpdatedAt: Instant,
    _id: Long,
  )

  /**
   * The orderId parameter is nullable, like the one passed to selectByOrderId.
   */
  public fun deleteOrderByOrderId(orderId: String?)

  public fun deleteOrder(_id: Long)

  public fun delete_orders_for_logged_in_customer()

  public fun create_index()
}
