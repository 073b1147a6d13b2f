// Repository of the travel pass selection step: fetches the offers of a search, by category, and validates a search.
package com.melsanor.travel_pass.select

import com.melsanor.travel_pass.search.InitSearchTravelPassResult
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.journey_search.asApiSearchPassenger
import se.sj.android.fagus.mapping.journey_search.asTravelPass
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassOffer

/**
 * Holds no state of its own; each call goes to the injected journey search API and maps the reply
 * to app models.
 */
class SelectTravelPassRepository @Inject constructor(private val api: JourneySearchApi) {

    /**
     * Returns the offers grouped by category inside a Result, so a failed request reaches the
     * caller as a value and not as a thrown exception.
     */
    suspend fun getTravelPasses(
        initSearchId: String,
        passengerListId: String,
    ): Result<Map<TravelPassCategory, List<TravelPassOffer>>> {
        return try {
            val categories = api.getAvailableTravelPasses(initSearchId, passengerListId).travelPassCategories
            // Each key goes through TravelPassCategory.from and each offer through asTravelPass.
            // If two API keys give the same category, mapKeys keeps the offers of the later one.
            Result.success(
                categories
                    .mapKeys { TravelPassCategory.from(it.key) }
                    .mapValues { category -> category.value.offers.map { it.asTravelPass() } },
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of receiving a
            // failure result.
            throw e
        } catch (e: Exception) {
            // Any other exception becomes a failed Result, including one thrown while mapping keys
            // or offers.
            Result.failure(e)
        }
    }

    /**
     * Unlike getTravelPasses, this method does not catch errors, so a failing request throws to
     * the caller.
     */
    suspend fun validateSearch(
        origin: Station,
        destination: Station,
        departureDate: LocalDate,
        passenger: Passenger,
        corporateAgreement: String? = null,
    ): InitSearchTravelPassResult {
        val response = api.validateSearchForTravelPass(
            originId = origin.id,
            destinationId = destination.id,
            outboundDate = departureDate,
            passenger = passenger.asApiSearchPassenger(),
            corporateAgreementId = corporateAgreement,
        )
        // Only the two ids of the response are passed on.
        return InitSearchTravelPassResult(
            passengerListId = response.passengerListId,
            travelPassSearchOffersId = response.travelPassSearchOffersId,
        )
    }
}
