/*
 * List row with optional local-traffic departures for a journey and its arrival station.
 */
package se.sj.android.intravelmode.models

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.connectionguide.from.models.SimpleStation
import se.sj.android.connectionguide.to.LocalTrafficJourney
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.util.DiffUtilItem

data class DeparturesInfo(
        val departures: ImmutableList<LocalTrafficJourney>?,
        val journey: SimpleJourney,
        val arrivalStation: SimpleStation?,
        val isLocalTrafficZone: Boolean) : DiffUtilItem {

    override fun isSameItem(other: DiffUtilItem) = other is DeparturesInfo

    /**
     * Only departures and journey are compared, so a change in arrivalStation or
     * isLocalTrafficZone alone still counts as the same contents; two null departure lists are
     * equal.
     */
    override fun hasSameContents(other: DiffUtilItem)
            = other is DeparturesInfo && departures == other.departures &&
            journey == other.journey
}
