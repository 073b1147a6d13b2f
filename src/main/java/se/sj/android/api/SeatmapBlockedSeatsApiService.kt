/*
 * Fetches the blocked and buffered seat numbers for one transport departure from a seatmap
 * endpoint and returns them as a single RxJava result. getTransportBlockedSeats gets the Retrofit
 * BlockedSeatsApi from the ApiService base and formats the departure time with the companion
 * formatter before sending the request. The response travels as a Retrofit Result and is unwrapped
 * by the base transformer. A compile-time flag can replace the network call with a delayed sample
 * payload parsed locally. Failed responses are turned into ApiException through the convertToError
 * override.
 */
package se.sj.android.api

import com.squareup.moshi.Moshi
import dagger.Lazy
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query
import se.sj.android.api.parameters.TransportParameter
import timber.log.Timber

/**
 * One shared instance. Retrofit is injected lazily under the SeatmapBlockedSeatsRetrofit
 * qualifier, so that client is not built at injection time.
 */
@Singleton
class SeatmapBlockedSeatsApiService @Inject constructor(
        @Named("SeatmapBlockedSeatsRetrofit") retrofit: Lazy<Retrofit>,
        private val moshi: Moshi
) : ApiService(retrofit) {

    /**
     * Builds the exception for a failed response from the raw OkHttp response and its error body,
     * and passes along the injected Moshi.
     */
    override fun convertToError(response: Response<*>): Exception {
        return ApiException(moshi, response.raw(), response.errorBody())
    }

    /**
     * flatMap waits for the service instance before it issues the request, so nothing is sent
     * until the returned Single is subscribed. The transport id and departure location are passed
     * unchanged. The compose step unwraps the Result, so callers get TransportBlockedSeats
     * directly.
     */
    fun getTransportBlockedSeats(parameter: TransportParameter): Single<TransportBlockedSeats> {
        return getServiceAsync(BlockedSeatsApi::class.java)
                .flatMap {
                    if (MOCK_BLOCKED_SEATS_RESPONSE) {
                        // A mocked answer, emulating a long fetch time.
                        mockedGetBlockedSeats()
                    } else {
                        // The actual request to the blocked seats endpoint.
                       it.getBlockedSeats(
                               transportId = parameter.transportId(),
                               departureTime = TRANSPORTS_DATE_FORMATTER.format(parameter.departureTime()),
                               departureLocation = parameter.departureLocationId()
                       )
                    }
                }
                .compose(transformResultToApiError())
    }

    /**
     * Single.just parses the sample JSON as soon as this method runs. delay then holds the success
     * for 30 seconds on RxJava's default computation scheduler, and only after that does the debug
     * log fire and the value reach the subscriber.
     */
    private fun mockedGetBlockedSeats(): Single<Result<TransportBlockedSeats>> {
        return Single.just(
                Result.response(
                        Response.success(
                                moshi.adapter(TransportBlockedSeats::class.java)
                                        .fromJson(MOCKED_BLOCKED_SEATS)
                        )
                )
        )
                .delay(30, TimeUnit.SECONDS)
                .doOnSuccess {
                    Timber.d("Returning mocked blocked seats")
                }
    }

    /**
     * The relative path blockedSeats resolves against the qualified Retrofit's base URL, and the
     * three arguments become query parameters. Wrapping the result in Result delivers HTTP and
     * network failures as values rather than as Single errors.
     */
    interface BlockedSeatsApi {
        @GET("blockedSeats")
        fun getBlockedSeats(
                @Query("transportId") transportId: String,
                @Query("departureTime") departureTime: String,
                @Query("departureLocation") departureLocation: String
        ): Single<Result<TransportBlockedSeats>>
    }

    companion object {
        /**
         * Prints no separators except one hyphen: the year, then two-digit month and day, a
         * hyphen, then two-digit hour and minute. For the 5th of March at 9:07, the output is the
         * year followed by 0305-0907. Seconds and zone are dropped.
         */
        private val TRANSPORTS_DATE_FORMATTER = DateTimeFormatterBuilder()
                .appendValue(ChronoField.YEAR)
                .appendValue(ChronoField.MONTH_OF_YEAR, 2)
                .appendValue(ChronoField.DAY_OF_MONTH, 2)
                .appendLiteral('-')
                .appendValue(ChronoField.HOUR_OF_DAY, 2)
                .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
                .toFormatter()

        /**
         * Checked on every call to getTransportBlockedSeats. Setting it to true routes all
         * requests to mockedGetBlockedSeats, and the endpoint is never contacted.
         */
        private const val MOCK_BLOCKED_SEATS_RESPONSE = false

        /**
         * Sample payload in the shape the TransportBlockedSeats adapter reads: an entries array in
         * which each item has an identifier and string lists of blocked and buffered seat numbers.
         */
        private const val MOCKED_BLOCKED_SEATS = """{
	"entries": [{
		"blockedSeatNumbers": ["1", "7", "9", "17", "23", "25", "29", "35", "37", "43", "45", "59", "61", "67", "69", "75"],
		"bufferedSeatNumbers": ["15", "16", "51", "52", "53", "54"],
		"identifier": "X55M"
	}, {
		"blockedSeatNumbers": ["3", "5", "11", "13", "19", "21", "35", "37", "43", "45"],
		"bufferedSeatNumbers": ["27", "28", "29", "30"],
		"identifier": "URB55"
	}, {
		"blockedSeatNumbers": ["1", "7", "15", "17", "21", "23", "29", "31", "37", "45", "47", "53", "55", "61"],
		"bufferedSeatNumbers": ["9", "10", "39", "40"],
		"identifier": "X55A"
	}, {
		"blockedSeatNumbers": ["15", "17", "23", "25", "31", "33", "39", "41", "47", "49", "55", "57"],
		"bufferedSeatNumbers": ["3", "4", "6"],
		"identifier": "X55B"
	}, {
		"blockedSeatNumbers": ["5", "8", "11", "23", "26", "29", "41", "47", "50", "53"],
		"bufferedSeatNumbers": ["35", "36"],
		"identifier": "UA2-rod"
	}, {
		"blockedSeatNumbers": ["5", "9", "13", "16", "21", "24", "29", "32", "40"],
		"bufferedSeatNumbers": ["33", "34", "37", "38"],
		"identifier": "UB2X-rod"
	}, {
		"blockedSeatNumbers": ["2", "7", "12", "13", "17", "21", "28", "29", "36", "37", "52", "53", "60", "61", "68", "69"],
		"bufferedSeatNumbers": ["43", "44", "45", "46"],
		"identifier": "UB2-tyst-rod"
	}, {
		"blockedSeatNumbers": ["2", "7", "12", "13", "17", "21", "28", "29", "36", "37", "52", "53", "60", "61", "68", "69"],
		"bufferedSeatNumbers": ["43", "44", "45", "46"],
		"identifier": "UB2-djur-rod"
	}, {
		"blockedSeatNumbers": ["3", "6", "14", "19", "22", "28"],
		"bufferedSeatNumbers": ["11", "12"],
		"identifier": "URB2-rod"
	}, {
		"blockedSeatNumbers": ["17", "21", "25", "33", "37", "41", "57", "65", "69", "73"],
		"bufferedSeatNumbers": ["49", "50"],
		"identifier": "UA2-tyst avd-rod"
	}, {
		"blockedSeatNumbers": ["1", "2", "3", "4", "5", "6", "7", "9", "12", "13", "17", "20", "21", "28", "29", "32", "36", "37", "40", "41", "48", "49", "52", "53", "56", "60", "61", "64", "68", "69", "72", "73"],
		"bufferedSeatNumbers": ["43", "44", "45", "46"],
		"identifier": "UB2-rod"
	}, {
		"blockedSeatNumbers": ["17", "21", "25", "33", "37", "41", "57", "65", "69", "73"],
		"bufferedSeatNumbers": ["49", "50"],
		"identifier": "UA2-tyst-rod"
	}, {
		"blockedSeatNumbers": ["5", "9", "13", "16", "21", "24", "29", "32", "40"],
		"bufferedSeatNumbers": ["33", "34", "37", "38"],
		"identifier": "UB2X ej RS-rod"
	}]
}"""
    }
}
