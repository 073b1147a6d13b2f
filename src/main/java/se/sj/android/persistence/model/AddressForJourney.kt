/*
 * Holds one place for a journey: its id, coordinates, title and optional subtitle.
 */
package se.sj.android.persistence.model

data class AddressForJourney(
	val journeyId: String,
	val placeId: String,
	val lat: Double,
	val lng: Double,
	val title: String,
	val subTitle: String?
)
