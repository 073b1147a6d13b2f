/*
 * A picker row for one station with the user's location and its favourite and applicability flags.
 * List diffing treats two rows as the same item when their stations share sjApiId, and as
 * unchanged only when the station, the location and both flags are all equal.
 */
package se.sj.android.stationpicker

import android.location.Location
import se.sj.android.api.objects.Station
import se.sj.android.util.DiffUtilItem

internal open class StationItem(
        @JvmField var station: Station,
        @JvmField var userLocation: Location?,
        @JvmField var isFavourite: Boolean,
        @JvmField var isApplicable: Boolean,
) : StationContainer, FavouriteItem, DiffUtilItem {

    override fun isSameItem(that: DiffUtilItem) =
            that is StationItem && this.station.sjApiId() == that.station.sjApiId()

    override fun hasSameContents(that: DiffUtilItem) =
            that is StationItem &&
                    this.station == that.station &&
                    this.userLocation == that.userLocation &&
                    this.isFavourite == that.isFavourite &&
                    this.isApplicable == that.isApplicable

    override fun isFavourite() = isFavourite

    override fun isApplicable() = isApplicable

    override fun getStation() = station
}
