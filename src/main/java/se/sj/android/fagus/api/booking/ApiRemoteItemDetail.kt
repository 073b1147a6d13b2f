/*
 * An item's optional external passenger type, product label and ticket number.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiRemoteItemDetail(
    val externalPassengerType: String?,
    val externalProductLabel: String?,
    val externalTicketNumber: String?,
)
