/*
 * Turns each cursor row of the for-customer select into a caller-chosen result. It reads six
 * columns by position, decodes the json and timestamp columns, and hands all six to mapper.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import org.threeten.bp.Instant
import se.sj.android.api.objects.DeflatedBytes

internal class StoredOrderQueriesImplSelectAllForCustomerClosure(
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
   * A NULL in column 0 throws at the !!; NULL json bytes or a NULL timestamp pass to mapper as
   * null and are not decoded.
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
