/*
 * Default mapper for the with-data select. It builds a SelectAllWithData whose json is non-null,
 * from the six column values in the cursor closure's order, so both argument lists must stay
 * aligned.
 */
package se.sj.android.persistence.persistence

import kotlin.jvm.functions.Function6
import org.threeten.bp.Instant
import se.sj.android.api.objects.DeflatedBytes
import se.sj.android.persistence.model.SelectAllWithData

internal object StoredOrderQueriesImplSelectAllWithDataClosure2 : Function6<Long, String?, String?, DeflatedBytes, String?, Instant?, SelectAllWithData> {
  override fun invoke(
    orderId: Long,
    cartToken: String?,
    associatedCustomerId: String?,
    json: DeflatedBytes,
    orderType: String?,
    lastUpdatedAt: Instant?
  ) = SelectAllWithData(
      orderId,
      cartToken,
      associatedCustomerId,
      json,
      orderType,
      lastUpdatedAt
  )
}
