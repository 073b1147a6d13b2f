/*
 * Default mapper for the by-order-id select. It passes the six column values unchanged to
 * StoredOrder, keeping the same order as the cursor closure and the constructor.
 */
package se.sj.android.persistence.persistence

import kotlin.jvm.functions.Function6
import org.threeten.bp.Instant
import se.sj.android.api.objects.DeflatedBytes
import se.sj.android.persistence.model.StoredOrder

internal object StoredOrderQueriesImplSelectByOrderIdClosure2 : Function6<Long, String?, String?, DeflatedBytes?, String?, Instant?, StoredOrder> {
  override fun invoke(
    orderId: Long,
    cartToken: String?,
    associatedCustomerId: String?,
    json: DeflatedBytes?,
    orderType: String?,
    lastUpdatedAt: Instant?
  ) = StoredOrder(
      orderId,
      cartToken,
      associatedCustomerId,
      json,
      orderType,
      lastUpdatedAt
  )
}
