/*
 * Validates a travel pass search with the journey search API for one passenger, route and outbound
 * date. It sends the station ids and the API form of the passenger, and returns the two
 * identifiers from the response.
 */
package com.melsanor.travel_pass.search

import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.journey_search.asApiSearchPassenger
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Station

@Singleton
class SearchTravelPassRepository @Inject constructor(
    private val api: JourneySearchApi,
) {

    suspend fun validateSearch(
        origin: Station,
        destination: Station,
        selectedDate: LocalDate,
        passenger: Passenger,
        corporateAgreementId: String? = null,
    ): InitSearchTravelPassResult {
        // Nothing here catches errors, so any exception thrown by the API call reaches the caller.
        val response = api.validateSearchForTravelPass(
            originId = origin.id,
            destinationId = destination.id,
            outboundDate = selectedDate,
            passenger = passenger.asApiSearchPassenger(),
            corporateAgreementId = corporateAgreementId,
        )
        return InitSearchTravelPassResult(
            passengerListId = response.passengerListId,
            travelPassSearchOffersId = response.travelPassSearchOffersId,
        )
    }
}
