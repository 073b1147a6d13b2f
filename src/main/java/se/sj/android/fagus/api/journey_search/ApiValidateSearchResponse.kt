/*
 * Carries the server's result of validating a journey search: resolved origin and destination
 * stations, passengers with their list id, promo codes, and outbound and optional return search
 * ids with expiry times.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateTimeSerializer
import se.sj.android.fagus.api.shared.ApiStation

/**
 * Both search ids default to null when absent, and each expiry is parsed as a zone-less
 * LocalDateTime.
 */
@Serializable
data class ApiValidateSearchResponse(
	val origin: ApiStation,
	val destination: ApiStation,
	val passengerListId: String,
	val passengers: List<ApiPassenger>,
	val departureSearchId: String? = null,
	val returnDepartureSearchId: String? = null,
	val promoCodes: List<String>,
	@Serializable(with = ISOLocalDateTimeSerializer::class)
	val departureSearchExpires: LocalDateTime?,
	@Serializable(with = ISOLocalDateTimeSerializer::class)
	val returnDepartureSearchExpires: LocalDateTime?,
	@Serializable(with = ISOLocalDateTimeSerializer::class)
	val passengerListExpires: LocalDateTime?,
) {

	/**
	 * Empty, but it lets extensions be declared on the Companion.
	 */
	companion object
}
