/*
 * Serializable record that pairs an integer pid with its list of ticket id strings.
 */
package se.sj.android.features.yearcard.movingo

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiMovingoTicket(
    val pid: Int,
    val ticketIds: List<String>,
)
