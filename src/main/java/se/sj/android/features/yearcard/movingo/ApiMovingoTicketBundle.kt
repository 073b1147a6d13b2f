/*
 * Serializable ticket bundle with its ids, a creation time kept as a plain string, and its
 * tickets.
 */
package se.sj.android.features.yearcard.movingo

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiMovingoTicketBundle(
    val ticketBundleId: String,
    val deviceId: String,
    val createdAt: String,
    val mtb: String,
    val tickets: List<ApiMovingoTicket>
)
