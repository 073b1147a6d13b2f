/*
 * Immutable record linking one device to a train subscription: stations, train number, departure
 * date, ticket, and enabled and automatic flags.
 */
package se.sj.android.api.objects

/**
 * deviceType is the only field that may be null.
 */
data class SJMGTrainSubscription(
    val id : String,
    val deviceID : String,
    val deviceType : String?,
    val fromStationID : String,
    val fromStationLocationCode : String,
    val toStationID : String,
    val toStationLocationCode : String,
    val enabled : Boolean,
    val trainNumber : String,
    val departureDate : String,
    val ticketID : String,
    val automatic : Boolean
)
