/*
 * Fetches a travel pass from the journey search API by its id and security value, then maps the
 * response to a travel pass instance.
 */
package com.melsanor.travel_pass.result

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.shared.asTravelPassInstance

@Singleton
class PurchaseTravelPassResultRepository @Inject constructor(
	private val journeySearchApi: JourneySearchApi,
) {

	suspend fun getTravelPassInstance(travelPassId: String, security: String) =
		journeySearchApi.getTravelPass(travelPassId, security).asTravelPassInstance()
}
