/*
 * Binds one order's values to a prepared insert statement: invoke fills parameters 1 to 5 in the
 * order order id, json, cart token, customer id and timestamp. Json and timestamp are first
 * encoded by the stored-order adapters reached through queries.database.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1
import org.threeten.bp.Instant
import se.sj.android.api.objects.DeflatedBytes

internal class StoredOrderQueriesImplInsertOrderClosure(
  private val orderId: String,
  private val json: DeflatedBytes?,
  private val cartToken: String,
  private val associatedCustomerId: String,
  private val lastUpdatedAt: Instant?,
  private val queries: StoredOrderQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, orderId)
    // A null json binds NULL; otherwise the json adapter encodes it to the bytes that are stored.
    statement.bindBytes(2, json?.let { queries.database.storedOrderAdapter.jsonAdapter.encode(it) })
    statement.bindString(3, cartToken)
    statement.bindString(4, associatedCustomerId)
    // A null lastUpdatedAt binds NULL; otherwise the adapter turns the Instant into the Long
    // column value.
    statement.bindLong(5, lastUpdatedAt?.let { queries.database.storedOrderAdapter.lastUpdatedAtAdapter.encode(it) })
  }
}
