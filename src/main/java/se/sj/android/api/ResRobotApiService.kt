/*
 * Queries the ResRobot journey planner for departure boards and for trips to a station. Each call
 * waits for the Retrofit service bound as ResRobotRetrofit and converts the station id with
 * toResRobotId. It splits LocalDateTime values into separate date and time strings and always asks
 * for JSON. Failures go through transformResultToApiError and convertToError, which builds an
 * ApiException with the injected Moshi.
 */
package se.sj.android.api

import com.squareup.moshi.Moshi
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query
import se.sj.android.api.objects.ResRobotDepartures
import se.sj.android.api.objects.ResRobotTripList
import se.sj.android.api.services.ResRobotService

/**
 * Departure boards and trip searches of the ResRobot journey planner (local traffic).
 */
class ResRobotApiService @Inject constructor(
    @param:Named("ResRobotRetrofit") retrofit: dagger.Lazy<Retrofit>,
    private val moshi: Moshi,
) : ApiService(retrofit), ResRobotService {

    /**
     * fromWhen is sent as two parameters, for example a time of 14:05:30 gives time=14:05, since
     * HH:mm drops seconds, and its date goes out as yyyy-MM-dd.
     */
    override fun getDepartures(sjApiId: String, products: Int, fromWhen: LocalDateTime): Single<ResRobotDepartures> =
        getServiceAsync(ResRobot::class.java)
            .flatMap { service ->
                service.getDepartures(
                    toResRobotId(sjApiId),
                    products,
                    DATE_FORMATTER.format(fromWhen),
                    TIME_FORMATTER.format(fromWhen),
                    FORMAT_JSON
                )
            }
            .compose(transformResultToApiError<ResRobotDepartures>())

    /**
     * Trips from the given position to the station, arriving at [arrivalTime] at the latest when
     * it is given.
     */
    override fun getTrips(
        originLat: String?,
        originLong: String?,
        destId: String,
        arrivalTime: LocalDateTime?,
        transportCategories: Int?,
    ): Single<ResRobotTripList> =
        getServiceAsync(ResRobot::class.java)
            .flatMap { service ->
                service.getTrips(
                    originLat,
                    originLong,
                    toResRobotId(destId),
                    arrivalTime?.let(DATE_FORMATTER::format),
                    arrivalTime?.let(TIME_FORMATTER::format),
                    if (arrivalTime != null) 1 else null,
                    transportCategories,
                    FORMAT_JSON
                )
            }
            .compose(transformResultToApiError<ResRobotTripList>())

    override fun convertToError(response: Response<*>): Exception =
        ApiException(moshi, response.raw(), response.errorBody())

    /**
     * The methods return Result, so HTTP and network failures arrive as values for
     * transformResultToApiError instead of erroring the Single.
     */
    interface ResRobot {
        // Every parameter here is non-null, and format always comes from FORMAT_JSON.
        @GET("departureBoard")
        fun getDepartures(
            @Query("id") id: String,
            @Query("products") products: Int,
            @Query("date") date: String,
            @Query("time") time: String,
            @Query("format") format: String,
        ): Single<Result<ResRobotDepartures>>

        // Without an arrival time, date, time and searchForArrival are all null and Retrofit
        // leaves them out of the URL. With a time, searchForArrival=1 is sent. Null coordinates or
        // products are left out the same way.
        @GET("trip")
        fun getTrips(
            @Query("originCoordLat") originLat: String?,
            @Query("originCoordLong") originLong: String?,
            @Query("destId") destId: String,
            @Query("date") date: String?,
            @Query("time") time: String?,
            @Query("searchForArrival") searchForArrival: Int?,
            @Query("products") products: Int?,
            @Query("format") format: String,
        ): Single<Result<ResRobotTripList>>
    }

    /**
     * The formatters are immutable and shared by every call. DATE_FORMATTER gives a four-digit
     * year and two-digit month and day, and TIME_FORMATTER gives 24-hour hours and minutes.
     */
    private companion object {
        const val FORMAT_JSON = "json"
        val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

        /**
         * ResRobot's stop ids are the station's national location number with the Swedish
         * prefix "740", e.g. "00001" (or "00001:074") becomes "740000001".
         */
        fun toResRobotId(sjApiId: String): String =
            "740" + sjApiId.substringBefore(':').padStart(6, '0')
    }
}
