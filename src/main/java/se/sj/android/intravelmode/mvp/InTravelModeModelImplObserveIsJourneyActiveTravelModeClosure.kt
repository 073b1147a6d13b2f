/*
 * Treats the journey as active when the travel mode is JourneyTravelMode or None, comparing by
 * identity.
 */
package se.sj.android.intravelmode.mvp

import se.sj.android.repositories.TravelMode

internal object InTravelModeModelImplObserveIsJourneyActiveTravelModeClosure : Function1<TravelMode, Boolean> {
    override fun invoke(travelMode: TravelMode): Boolean = travelMode === TravelMode.JourneyTravelMode
            || travelMode === TravelMode.None
}
