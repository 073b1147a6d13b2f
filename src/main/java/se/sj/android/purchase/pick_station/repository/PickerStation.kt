/*
 * Holds a station as the picker shows it: its id and names, a favorite flag, the name indexes to
 * highlight for the current filter, and an optional location and distance to the user. asStation
 * turns it back into a Station, and preview builds a sample for UI previews.
 */
package se.sj.android.purchase.pick_station.repository

import com.google.android.gms.maps.model.LatLng
import se.sj.android.fagus.model.shared.Station

data class PickerStation(
    val id: String,
    val name: String,
    val shortName: String?,
    val isFavorite: Boolean,
    /**
     * Indexes in the [name] representing the characters in the string that matches the filter.
     */
    val matchedCharacterIndexes: List<Int> = listOf(),
    val location: LatLng?,
    val distanceToUser: Float?,
) {
    /**
     * Only id, name and shortName are kept, so the favorite flag, match indexes, location and
     * distance are lost on conversion.
     */
    fun asStation() = Station(
        id = id,
        name = name,
        shortName = shortName,
    )

    companion object {
        // Gives no location but a fixed distance of 1.23, so previews show a distance even though
        // there are no coordinates.
        fun preview(
            station: Station,
            isFavorite: Boolean = false,
            matchedCharacterIndexes: List<Int> = listOf(),
        ): PickerStation {
            return PickerStation(
                id = station.id,
                name = station.name,
                shortName = station.shortName,
                isFavorite = isFavorite,
                matchedCharacterIndexes = matchedCharacterIndexes,
                location = null,
                distanceToUser = 1.23f,
            )
        }
    }
}
