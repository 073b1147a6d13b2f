/*
 * Holds one stored travel pass record: its ids, code and email, optional raw JSON bytes, a flag
 * for association with the logged-in customer, and optional validity start and end instants.
 */
package se.sj.android.ticket.travelpassstore

import app.cash.sqldelight.ColumnAdapter
import java.time.Instant

data class StoredTravelPass(
    val _id: Long,
    val travelPassId: String,
    val code: String,
    val email: String,
    val json: ByteArray?,
    val associatedWithLoggedInCustomer: Boolean,
    val startTravelValidityDateTime: Instant?,
    val endTravelValidityDateTime: Instant?,
    val bookingNumber: String?,
) {
    /**
     * Carries the SQLDelight column adapters that map the two validity Instant columns to and from
     * stored Long values.
     */
    class Adapter(
        val startTravelValidityDateTimeAdapter: ColumnAdapter<Instant, Long>,
        val endTravelValidityDateTimeAdapter: ColumnAdapter<Instant, Long>,
    )
}
