/*
 * Binds the new texts, timestamp and row id of a ticket-text update to a prepared statement.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.db.SqlPreparedStatement
import org.threeten.bp.Instant

internal class StoredTicketTextQueriesImplUpdateClosure(
  private val ticketTextOne: String?,
  private val ticketTextTwo: String?,
  private val impl: StoredTicketTextQueriesImpl,
  private val updatedAt: Instant,
  private val _id: Long
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // The positions 1–4 must follow the placeholder order of the SQL this closure is run with.
    statement.bindString(1, ticketTextOne)
    statement.bindString(2, ticketTextTwo)
    // The adapter encodes updatedAt as a Long, the inverse of the decode done on read.
    statement.bindLong(3, impl.database.storedTicketTextAdapter.updatedAtAdapter.encode(updatedAt))
    statement.bindLong(4, _id)
  }
}
