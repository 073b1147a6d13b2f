package se.sj.android.purchase.travel_pass.select

import com.melsanor.travel_pass.select.TravelPassCategory
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.journey_search.asApiSearchPassenger
import se.sj.android.fagus.mapping.journey_search.asTravelPass
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.purchase.travel_pass.search.InitSearchTravelPassResult

/**
 * Select Travel Pass Repository used to fetch travel passes and validate search query.
 */
class SelectTravelPassRepository @Inject constructor(private val api: JourneySearchApi) {

    /**
     * Fetch available travel passes for a given search.
     */
    suspend fun getTravelPasses(travelPassSearchOffersId: String, passengerListId: String): Result<Map<TravelPassCategory, List<TravelPassOffer>>> {
        // Any exception from the call or the mapping, but a cancellation, becomes a failed Result
        // rather than being thrown.
        return try {
            val categories = api.getAvailableTravelPasses(travelPassSearchOffersId, passengerListId).travelPassCategories

            // If two keys map to the same category, the later entry replaces the earlier one.
            val priceModels = categories
                .mapKeys { TravelPassCategory.from(it.key) }
                .mapValues { value -> value.value.offers.map { it.asTravelPass() } }

            Result.success(priceModels)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Validate a search for a Travel Pass.
     */
    suspend fun validateSearch(
        origin: Station,
        destination: Station,
        selectedDate: LocalDate,
        passenger: Passenger,
        corporateAgreementId: String? = null,
    ): InitSearchTravelPassResult {
        // Unlike getTravelPasses, exceptions from this call propagate to the caller.
        return api.validateSearchForTravelPass(
            origin.id,
            destination.id,
            selectedDate,
            passenger.asApiSearchPassenger(),
            corporateAgreementId,
        ).let { result ->
            InitSearchTravelPassResult(
                result.passengerListId,
                result.travelPassSearchOffersId,
            )
        }
    }
}
