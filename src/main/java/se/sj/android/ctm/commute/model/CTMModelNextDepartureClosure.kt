/*
 * Picks the departure marked as next from a successful resource's formatted departures; other
 * resource states, missing data or no marked departure give null.
 */
package se.sj.android.ctm.commute.model

import se.sj.android.ctm.commute.data.CommuteDepartures
import se.sj.android.ui.compounds.departure.model.AbstractStationDeparture

internal object CTMModelNextDepartureClosure : (Resource<CommuteDepartures>) -> AbstractStationDeparture? {
  override fun invoke(resource: Resource<CommuteDepartures>): AbstractStationDeparture? =
    if (resource is Resource.Success) {
      // firstOrNull keeps list order, so the earliest listed match wins if several are flagged.
      resource.data?.formattedDepartures?.firstOrNull(AbstractStationDeparture::isNextDeparture)
    } else {
      null
    }
}
