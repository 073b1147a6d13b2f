/*
 * Maps a two-column row, code first and email second, to T. Either column being null throws.
 */
package se.sj.android.ticket.travelpass_store.travelpassstore

import com.squareup.sqldelight.db.SqlCursor

internal class StoredTravelPassQueriesImplSelectTravelPassesNotAssociatedWithLoggedInCustomerClosure<T : Any>(
  private val mapper: (code: String, email: String) -> T
) : (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getString(0)!!,
    cursor.getString(1)!!
  )
}
