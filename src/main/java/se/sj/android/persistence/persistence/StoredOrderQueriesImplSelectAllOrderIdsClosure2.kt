/*
 * Default mapper for the order-ids query; it wraps the nullable cart token in SelectAllOrderIds.
 */
package se.sj.android.persistence.persistence

import kotlin.jvm.functions.Function1
import se.sj.android.persistence.model.SelectAllOrderIds

internal object StoredOrderQueriesImplSelectAllOrderIdsClosure2 : Function1<String?, SelectAllOrderIds> {
  override fun invoke(cartToken: String?): SelectAllOrderIds = SelectAllOrderIds(
      cartToken
  )
}
