/*
 * Maps each row of the order-ids query by passing column 0, the nullable cart token, to mapper.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1

internal class StoredOrderQueriesImplSelectAllOrderIdsClosure(
  private val mapper: (cart_token: String?) -> Any
) : Function1<SqlCursor, Any> {
  override fun invoke(cursor: SqlCursor) =
      mapper(
        cursor.getString(0)
      )
}
