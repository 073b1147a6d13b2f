/*
 * Holds one device's subscription to a train between two station ids, with ticket, date-time and
 * enabled/automatic flags.
 */
package se.sj.android.sjmg.model

import java.time.LocalDateTime

data class TrainSubscription(
	val id: String?,
	val deviceId: String,
	val deviceType: String?,
	val fromStationId: String,
	val toStationId: String,
	val enabled: Boolean,
	val trainNumber: String,
	val departureDate: LocalDateTime,
	val ticketId: String,
	val automatic: Boolean,
)
