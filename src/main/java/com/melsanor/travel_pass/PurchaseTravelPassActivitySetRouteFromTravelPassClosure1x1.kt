/*
 * Copies the origin and destination of each collected travel pass into the activity's shared
 * route.
 */
package com.melsanor.travel_pass

import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TravelPassInstance

internal class PurchaseTravelPassActivitySetRouteFromTravelPassClosure1x1(
	private val activity: PurchaseTravelPassActivity,
) : FlowCollector<TravelPassInstance?> {
	override suspend fun emit(value: TravelPassInstance?) {
		val originStation = value?.originStation
		val destinationStation = value?.destinationStation
		// A null pass, or a missing station on either end, leaves the previous route in place
		// instead of clearing it.
		if (originStation != null && destinationStation != null) {
			activity.state.route = Route(originStation, destinationStation)
		}
	}
}
