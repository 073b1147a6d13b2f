/*
 * Turns the cursor row of the by-order-id select into a caller-chosen result. It reads six columns
 * by position and decodes the json and timestamp columns through the stored-order adapters.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import org.threeten.bp.Instant
import se.sj.android.api.objects.DeflatedBytes

internal class StoredOrderQueriesImplSelectByOrderIdClosure(
  private val mapper: (
    orderId: Long,
    cartToken: String?,
    associatedCustomerId: String?,
    json: DeflatedBytes?,
    orderType: String?,
    lastUpdatedAt: Instant?
  ) -> Any,
  private val queries: StoredOrderQueriesImpl
) : Function1<SqlCursor, Any> {
  /**
   * Column 0 uses !!, so a NULL order id throws; NULL json or timestamp reaches mapper as null
   * without decoding.
   */
  override fun invoke(cursor: SqlCursor) =
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1),
        cursor.getString(2),
        cursor.getBytes(3)?.let { queries.database.storedOrderAdapter.jsonAdapter.decode(it) },
        cursor.getString(4),
        cursor.getLong(5)?.let { queries.database.storedOrderAdapter.lastUpdatedAtAdapter.decode(it) }
      )
}
