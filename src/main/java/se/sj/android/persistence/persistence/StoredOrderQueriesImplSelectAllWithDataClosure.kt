/*
 * Turns each cursor row of the with-data select into a caller-chosen result. It reads six columns
 * by position and decodes them, and it requires the json column to be present.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import org.threeten.bp.Instant
import se.sj.android.api.objects.DeflatedBytes

internal class StoredOrderQueriesImplSelectAllWithDataClosure(
  private val mapper: (
    orderId: Long,
    cartToken: String?,
    associatedCustomerId: String?,
    json: DeflatedBytes,
    orderType: String?,
    lastUpdatedAt: Instant?
  ) -> Any,
  private val queries: StoredOrderQueriesImpl
) : Function1<SqlCursor, Any> {
  /**
   * Here getBytes(3)!! throws on NULL json, which keeps the mapper's non-null json parameter
   * valid; column 0 is likewise required, and a NULL timestamp stays null.
   */
  override fun invoke(cursor: SqlCursor) =
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1),
        cursor.getString(2),
        queries.database.storedOrderAdapter.jsonAdapter.decode(cursor.getBytes(3)!!),
        cursor.getString(4),
        cursor.getLong(5)?.let { queries.database.storedOrderAdapter.lastUpdatedAtAdapter.decode(it) }
      )
}
