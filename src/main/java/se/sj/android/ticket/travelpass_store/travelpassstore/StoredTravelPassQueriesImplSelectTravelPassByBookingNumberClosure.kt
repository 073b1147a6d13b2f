/*
 * Maps one row of the booking number query to T by reading nine columns by index and passing them,
 * in the same order, to the caller's mapper. The start and end validity columns are decoded into
 * Instant values by the adapters found through impl.database.
 */
package se.sj.android.ticket.travelpass_store.travelpassstore

import com.squareup.sqldelight.db.SqlCursor
import java.time.Instant

internal class StoredTravelPassQueriesImplSelectTravelPassByBookingNumberClosure<T : Any>(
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
   * Only a stored 1 in column 5 yields true, so 0 or 2 read as false. A null timestamp skips
   * decoding, and a null in columns 0–3 or 5 throws.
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
