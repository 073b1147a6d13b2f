/*
 * Holds a place saved for a journey, with coordinates and display titles.
 */
package se.sj.android.persistence.model

data class StoredAddress(
    val placeId: String,
    val journeyId: String,
    val lat: Double,
    val lng: Double,
    val title: String,
    val subTitle: String?,
)
