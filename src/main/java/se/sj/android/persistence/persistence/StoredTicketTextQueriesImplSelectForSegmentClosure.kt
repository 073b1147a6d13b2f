/*
 * Reads one ticket-text row from a cursor by column position and passes the values to a
 * caller-supplied mapper. The mapper's result type is left open, so callers choose what each row
 * becomes.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import org.threeten.bp.Instant

internal class StoredTicketTextQueriesImplSelectForSegmentClosure(
  private val mapper: (Long, String, String, String?, String?, String?, Instant) -> Any?,
  private val impl: StoredTicketTextQueriesImpl
) : Function1<SqlCursor, Any?> {
  /**
   * Columns 0–2 and 6 are asserted non-null, so a NULL there throws; columns 3–5 may be null.
   * Column 6 holds a Long that the table adapter decodes into an Instant.
   */
  override fun invoke(cursor: SqlCursor): Any? = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3),
    cursor.getString(4),
    cursor.getString(5),
    impl.database.storedTicketTextAdapter.updatedAtAdapter.decode(cursor.getLong(6)!!)
    )
}
