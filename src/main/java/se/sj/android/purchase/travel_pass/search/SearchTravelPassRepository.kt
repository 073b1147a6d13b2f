/*
 * Validates a travel pass search and cancels provisional bookings through two injected network
 * APIs, with one shared instance per injection graph.
 */
package se.sj.android.purchase.travel_pass.search

import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.journey_search.asApiSearchPassenger
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Station

@Singleton
class SearchTravelPassRepository @Inject constructor(
    private val api: JourneySearchApi,
    private val bookingApi: BookingApi,
) {

    suspend fun validateSearch(
        origin: Station,
        destination: Station,
        selectedDate: LocalDate,
        passenger: Passenger,
        corporateAgreementId: String? = null,
    ): InitSearchTravelPassResult {
        // The passenger is converted to the API's search model, and the corporate agreement id is
        // passed on as given, null included.
        val apiSearchPassenger = api.validateSearchForTravelPass(
            originId = origin.id,
            destinationId = destination.id,
            outboundDate = selectedDate,
            passenger = passenger.asApiSearchPassenger(),
            corporateAgreementId = corporateAgreementId,
        )
        // Keeps only the passenger list id and the offers id from the response, for later steps of
        // the search.
        return InitSearchTravelPassResult(
            passengerListId = apiSearchPassenger.passengerListId,
            travelPassSearchOffersId = apiSearchPassenger.travelPassSearchOffersId,
        )
    }

    suspend fun revertProvisionalBooking(bookingId: String) {
        // Nothing here catches errors, so any exception from the cancel call reaches the caller.
        bookingApi.cancelProvisionalBooking(bookingId)
    }
}
