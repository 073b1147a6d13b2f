/*
 * Describes one train-trip subscription request for JSON; every property is required except
 * travellerID, which may be null.
 */
package se.sj.android.api.parameters

import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class SJMGTrainSubscriptionParameter(
    val deviceID: String,
    val deviceType: String,
    val enabled: Boolean,
    val fromStationLocationCode: String,
    val toStationLocationCode: String,
    val departureDate: String,
    val automatic: Boolean,
    val trainNumber: String,
    val ticketID: String,
    val travellerID: String?
)
