/*
 * Holds one row of year card ticket payload data, and its nested Adapter carries the column
 * adapter that converts expiry between Instant and Long.
 */
package se.sj.android.features.yearcard.store

import app.cash.sqldelight.ColumnAdapter
import java.time.Instant

data class YearCardTicketPayload(
    val _id: Long,
    val payload: String,
    val yearCardId: String,
    val json: ByteArray,
    val expiry: Instant,
) {
    public class Adapter(
        public val expiryAdapter: ColumnAdapter<Instant, Long>,
    )
}
