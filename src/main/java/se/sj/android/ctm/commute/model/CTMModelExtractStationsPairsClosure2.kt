/*
 * Maps an optional wrapper to its prioritised departure and arrival station pair, or null when the
 * wrapper is null.
 */
package se.sj.android.ctm.commute.model

import kotlin.Pair

import se.sj.android.api.objects.Station
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.presentation.SJLocalTimeFactory

internal object CTMModelExtractStationsPairsClosure2 : (CTMDataWrapper?) -> Pair<Station, Station>? {
  override fun invoke(wrapper: CTMDataWrapper?): Pair<Station, Station>? {
    // The SJ time is read anew on each call, so the pair always reflects the moment of invocation.
    val sjDateTime = SJLocalTimeFactory.getSJDateTime()
    return wrapper?.getPrioritisedDepartureArrivalStations(sjDateTime)
  }
}
