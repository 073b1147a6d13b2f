/*
 * Models one serializable ticket document where only type is non-null, while passenger, segment,
 * URL and barcode may be null.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiTicketDocument(
    val passengerId: String?,
    val type: String,
    val segmentId: String?,
    val url: String?,
    val barcode: String?,
)
