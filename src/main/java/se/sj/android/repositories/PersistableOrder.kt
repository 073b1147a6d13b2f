/*
 * Holds an order with its cart token, optional customer id and last update time for storage; order
 * id and the fake flag are read from these fields.
 */
package se.sj.android.repositories

import org.threeten.bp.Instant

import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.Sourced

/** Orderspecferic values that need to be persisted */
data class PersistableOrder(
  val cartToken: String,
  val order: SJAPIOrder,
  val customerId: String?,
  val lastUpdatedAt: Instant? = null,
) {
  /**
   * Stores only order.value, so nothing else carried by the Sourced wrapper is persisted.
   */
  constructor(
    cartToken: String,
    order: Sourced<SJAPIOrder>,
    customerId: String?,
    lastUpdatedAt: Instant? = null,
  ) : this(
    cartToken = cartToken,
    order = order.value,
    customerId = customerId,
    lastUpdatedAt = lastUpdatedAt,
  )

  /**
   * True only when the cart token equals this one fixed literal.
   */
  val isFake
    get() = cartToken == "fake-cart-token"

  val orderId get() = order.id
}
