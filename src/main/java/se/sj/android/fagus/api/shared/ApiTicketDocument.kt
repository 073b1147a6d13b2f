/*
 * Holds one decoded ticket document, where only type is non-null and every other field may be
 * null.
 */
package se.sj.android.fagus.api.shared

import kotlinx.serialization.Serializable

@Serializable
data class ApiTicketDocument(
    val passengerId: String?,
    val type: String,
    val segmentId: String?,
    val url: String?,
    val barcode: String?,
)
