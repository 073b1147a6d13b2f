/*
 * Binds an order update's values to a prepared statement. It encodes json and timestamp through
 * the stored-order adapters and binds id last, so the indexes must follow the statement's
 * placeholder order.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1
import org.threeten.bp.Instant
import se.sj.android.api.objects.DeflatedBytes

internal class StoredOrderQueriesImplUpdateOrderClosure(
  private val cartToken: String,
  private val json: DeflatedBytes?,
  private val associatedCustomerId: String,
  private val lastUpdatedAt: Instant?,
  private val id: Long,
  private val queries: StoredOrderQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Unlike insert, the cart token comes first here, at index 1, and the order id is not bound
    // until index 5.
    statement.bindString(1, cartToken)
    statement.bindBytes(2, json?.let { queries.database.storedOrderAdapter.jsonAdapter.encode(it) })
    statement.bindString(3, associatedCustomerId)
    // A null json or lastUpdatedAt is bound as NULL rather than encoded.
    statement.bindLong(4, lastUpdatedAt?.let { queries.database.storedOrderAdapter.lastUpdatedAtAdapter.encode(it) })
    statement.bindLong(5, id)
  }
}
