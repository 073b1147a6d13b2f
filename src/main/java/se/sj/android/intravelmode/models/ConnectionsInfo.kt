/*
 * Diffed list row describing connections for a journey, with optional station data and an optional
 * station name.
 */
package se.sj.android.intravelmode.models

import se.sj.android.connectionguide.from.models.SimpleStation
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.util.DiffUtilItem

class ConnectionsInfo(
        val journey: SimpleJourney,
        val station: SimpleStation?,
        val stationName: String?,
        val isLocalTrafficZone: Boolean
) : DiffUtilItem {

    /**
     * Returns true for any other item, whatever its type or fields.
     */
    override fun isSameItem(other: DiffUtilItem) = true
}
