package se.sj.android.purchase.journey.timetable

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.objects.RequiredBasicObject

/**
 * One or more alternatives are sent to the client when a search is performed.
 *
 * @param type an identifier of the type of alternative the journeys are alternatives for.
 */
data class SelectableAlternative(
    val type: String,
    val plannedDisturbanceCategories: ImmutableList<String>,
    val departureLocation: RequiredBasicObject,
    val arrivalLocation: RequiredBasicObject,
    val journeys: ImmutableList<SelectableJourney>,
) {

    /**
     * Two alternatives correspond when type, disturbance categories and both location ids match;
     * journeys are not compared, so alternatives with different journey lists can still
     * correspond.
     */
    fun correspondsTo(other: SelectableAlternative) =
        type == other.type &&
            plannedDisturbanceCategories == other.plannedDisturbanceCategories &&
            departureLocation.id == other.departureLocation.id &&
            arrivalLocation.id == other.arrivalLocation.id
}
