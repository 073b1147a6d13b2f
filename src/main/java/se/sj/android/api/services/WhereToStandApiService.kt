/*
 * Fetches where-to-stand hints for a train at a station through a Retrofit interface that is
 * created lazily. The departure date goes in as a query value and the actual departure time and
 * track go in as headers. The response body becomes a Maybe. A 404 or 500 from this API, or a
 * response without complete data, turns into an empty result, while any other error is passed on.
 */
package se.sj.android.api.services

import dagger.Lazy
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import se.sj.android.api.ApiService
import se.sj.android.api.WhereToStandApiException
import se.sj.android.api.objects.WhereToStandApiResponse
import se.sj.android.preferences.Preferences
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class WhereToStandApiService @Inject constructor(@param:Named("WhereToStandRetrofit") retrofit: Lazy<Retrofit>, private val preferences: Preferences) : ApiService(retrofit), StandHintsService {
    interface WhereToStandApi {
        @GET("v2.0/stands/hints/{locationCode}/{trainNumber}")
        fun getStandHints(@Path("locationCode") locationCode: String, @Path("trainNumber") trainNumber: String, @Query("departureDate") departureDate: String, @Header("X-ActualDepartureTime") actualDepartureTime: Long?, @Header("X-ActualTrack") actualTrack: String): Single<Result<WhereToStandApiResponse>>
    }

    /**
     * Wraps the raw response and its error body in WhereToStandApiException, whose code
     * onErrorComplete below inspects.
     */
    override fun convertToError(response: Response<*>): Exception = WhereToStandApiException(response.raw(), response.errorBody()!!)

    /**
     * The actual departure time is sent as epoch milliseconds in the X-ActualDepartureTime header.
     */
    override fun getWhereToStandData(locationCode: String, trainNumber: String, departureDate: LocalDate, actualDepartureTime: Instant, actualTrack: String): Maybe<WhereToStandApiResponse> =
        getServiceAsync(WhereToStandApi::class.java)
            .flatMap { standHintsService ->
                standHintsService.getStandHints(locationCode, trainNumber, departureDate.format(DATE_FORMATTER), actualDepartureTime.toEpochMilli(), actualTrack)
            }.to(maybeBody())
            // Missing or failing stand hints are treated as no data
            .onErrorComplete { throwable ->
                if (throwable is WhereToStandApiException) {
                    // Code of the failed HTTP response carried by the exception.
                    val code = throwable.code
                    // Only these two codes complete empty; a 400, for example, still reaches the
                    // subscriber as an error.
                    code == HTTP_NOT_FOUND || code == HTTP_INTERNAL_SERVER_ERROR
                } else {
                    // Errors that are not WhereToStandApiException, such as I/O failures, are not
                    // swallowed.
                    false
                }
            }
            .filter(WhereToStandApiResponse::hasCompleteWsisData)

    companion object {
        // The time part is a literal, so every date is sent as that day at midnight, in the form
        // yyyy-MM-ddT00:00.
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00")
        private const val HTTP_NOT_FOUND = 404
        private const val HTTP_INTERNAL_SERVER_ERROR = 500
        // These names repeat the literals in the Header annotations above, so a rename must change
        // both places.
        const val ACTUAL_DEPARTURE_TIME_HEADER = "X-ActualDepartureTime"
        const val ACTUAL_TRACK_HEADER = "X-ActualTrack"
    }
}
