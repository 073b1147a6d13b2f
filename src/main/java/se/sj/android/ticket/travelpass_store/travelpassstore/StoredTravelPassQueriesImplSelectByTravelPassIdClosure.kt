/*
 * Turns one row of a travel pass lookup by id into a caller-chosen value of type T. It reads nine
 * columns in a fixed order and passes them to the mapper. The two validity timestamps are decoded
 * through the adapters reached via impl.database.
 */
package se.sj.android.ticket.travelpass_store.travelpassstore

import com.squareup.sqldelight.db.SqlCursor
import java.time.Instant

internal class StoredTravelPassQueriesImplSelectByTravelPassIdClosure<T : Any>(
  private val mapper: (
    id: Long,
    travelPassId: String,
    code: String,
    email: String,
    json: ByteArray?,
    valid: Boolean,
    startTravelValidityDateTime: Instant?,
    endTravelValidityDateTime: Instant?,
    passengerNames: String?,
  ) -> T,
  private val impl: StoredTravelPassQueriesImpl
) : (SqlCursor) -> T {
  /**
   * Columns 0–3 and 5 are asserted non-null and throw if missing. A valid value of 1 gives true,
   * any other number false, and null timestamps stay null.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    cursor.getBytes(4),
    cursor.getLong(5)!! == 1L,
    cursor.getLong(6)?.let { impl.database.storedTravelPassAdapter.startTravelValidityDateTimeAdapter.decode(it) },
    cursor.getLong(7)?.let { impl.database.storedTravelPassAdapter.endTravelValidityDateTimeAdapter.decode(it) },
    cursor.getString(8)
  )
}
