/*
 * Turns each cursor row of the select-all query into a caller-chosen result. It reads six columns
 * by position, decodes the stored ones, and passes them in order to mapper.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import org.threeten.bp.Instant
import se.sj.android.api.objects.DeflatedBytes

internal class StoredOrderQueriesImplSelectAllClosure(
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
   * Column 0 uses !!, so a NULL order id throws; NULL json bytes or timestamp stay null, and only
   * present values are decoded.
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
