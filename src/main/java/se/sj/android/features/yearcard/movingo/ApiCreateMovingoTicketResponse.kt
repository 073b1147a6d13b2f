/*
 * Serializable model of the create movingo ticket response, holding the ticket bundle, an Arlanda
 * add-on flag and the participants.
 */
package se.sj.android.features.yearcard.movingo

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiCreateMovingoTicketResponse(
    val ticketBundle: ApiMovingoTicketBundle,
    val hasArlandaAddOn: Boolean,
    val participants: List<ApiMovingoParticipant>,
)
