/*
 * Finds which destination group a departure's stops belong to.
 */
package se.sj.android.connectionguide.from.models

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.publictransport.models.SimpleDeparture
import java.util.Collections

data class DestinationGroups(
    val groups: ImmutableList<DestinationGroup>
) {
    fun findGroupForDeparture(departure: SimpleDeparture): DestinationGroup? {
        val stops = departure.stops ?: return null

        val stations = stops.map { it.id!! }

        groups.forEach {
           // The stops must form a contiguous run in the same order: stations A,B,C,D match stops
           // B,C but not C,B or B,D.
           if (Collections.indexOfSubList(it.stations, stations) != -1) {
               return it
           }
        }
        return null
    }
}
