package se.sj.android.purchase.timetable.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.SerializationException
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.journey_search.asOffers
import se.sj.android.fagus.mapping.journey_search.asValidateJourneySearchResult
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.journey_search.ValidateJourneySearchResult
import se.sj.android.fagus.network.api.NetworkException

/**
 * One shared instance per injection graph; it holds no state of its own.
 */
@Singleton
class TimetableRepository @Inject constructor(
    private val journeySearchApi: JourneySearchApi,
    private val bookingApi: BookingApi,
) {

    suspend fun searchJourneys(
        parameter: SearchJourneysParameter,
        passengerListId: String?,
    ): ValidateJourneySearchResult {
        // Without a passenger list id there is no search to patch, so a new one is posted.
        return if (passengerListId == null) {
            journeySearchApi.validateSearch(parameter.asPostSearchRequestBody())
        } else {
            // The catch covers any Exception, not only HTTP errors, so a failed update always ends
            // in a fresh search; a failure in that retry propagates.
            try {
                journeySearchApi.updateSearch(parameter.asPatchSearchRequestBody(), passengerListId)
            } catch (httpException: Exception) {
                // Fall back to a fresh search when updating the existing one fails
                journeySearchApi.validateSearch(parameter.asPostSearchRequestBody())
            }
        }.asValidateJourneySearchResult()
    }

    /**
     * NetworkException and SerializationException become Result.failure; any other exception
     * propagates to the caller.
     */
    suspend fun getDepartures(searchId: String): Result<List<Departure>> {
        return try {
            // Departures from every travel are merged into one list ordered by departure time.
            journeySearchApi.getDepartures(searchId).travels
                .flatMap { travel -> travel.departures }
                .map { it.asDeparture() }
                .sortedBy { it.departureTime }
                .let { Result.success(it) }
        } catch (e: NetworkException) {
            return Result.failure(e)
        } catch (e: SerializationException) {
            // Only parse failures are reported to Crashlytics; network failures are expected at
            // runtime and just returned.
            FirebaseCrashlytics.getInstance().recordException(e)
            return Result.failure(e)
        }
    }

    suspend fun getOffers(
        departureId: String,
        passengerListId: String,
    ): Result<Offers> {
        return try {
            journeySearchApi.getOffers(departureId, passengerListId).asOffers()
                .let { Result.success(it) }
        } catch (e: NetworkException) {
            return Result.failure(e)
        } catch (e: SerializationException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return Result.failure(e)
        }
    }
}
