/*
 * Describes one participant decoded with kotlinx.serialization; pid, ricsCode and
 * operatorTicketNumber may be null, while operatorName and both flags cannot be null.
 */
package se.sj.android.features.yearcard.movingo

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiMovingoParticipant(
    val pid: String?,
    val operatorName: String,
    val ricsCode: String?,
    val operatorTicketNumber: String?,
    val manualVerificationRequired: Boolean,
    val missingInBarcode: Boolean,
)
