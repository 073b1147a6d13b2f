/*
 * Binds the arguments of an update that replaces a travel pass's blob, with the bytes at the first
 * placeholder and the pass id at the second.
 */
package se.sj.android.ticket.travelpass_store.travelpassstore

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class StoredTravelPassQueriesImplUpdateTravelPassBlobClosure(
  private val json: ByteArray?,
  private val travelPassId: String
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    // Statement parameter indexes are 1-based
    execute.bindBytes(1, json)
    execute.bindString(2, travelPassId)
  }
}
