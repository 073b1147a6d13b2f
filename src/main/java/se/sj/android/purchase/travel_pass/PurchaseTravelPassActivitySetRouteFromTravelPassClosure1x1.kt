/*
 * Collects nullable travel pass instances. When an instance has both an origin and a destination
 * station, it stores a Route built from the two in the activity's shared state.
 */
package se.sj.android.purchase.travel_pass

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TravelPassInstance

internal class PurchaseTravelPassActivitySetRouteFromTravelPassClosure1x1(
    private val activity: PurchaseTravelPassActivity,
) : FlowCollector<TravelPassInstance?> {

    override suspend fun emit(value: TravelPassInstance?) {
        val originStation = value?.originStation
        val destinationStation = value?.destinationStation
        // A null value or a missing station leaves the current route unchanged.
        if (originStation != null && destinationStation != null) {
            val route = Route(originStation, destinationStation)
            activity.state.setRoute(route)
        }
    }

}
