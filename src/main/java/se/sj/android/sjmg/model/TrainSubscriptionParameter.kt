package se.sj.android.sjmg.model

import java.time.LocalDateTime

/**
 * A request for traffic notifications about one train between two stations, sent to the device
 * with [notificationToken].
 */
data class TrainSubscriptionParameter(
	val notificationToken: String,
	val deviceType: String,
	val alwaysAlert: Boolean,
	val fromStationId: String,
	val toStationId: String,
	val departureDate: LocalDateTime,
	val enabled: Boolean,
	val trainNumber: String,
	val ticketId: String,
	val travelerId: String?,
)
