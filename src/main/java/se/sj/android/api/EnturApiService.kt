/*
 * Fetches upcoming departures for a list of stop places from Entur's GraphQL journey planner.
 * getDepartures fills a fixed query template with the stop ids, start time, time range and
 * departure count, then posts it through the lazily obtained Retrofit interface. The result is
 * passed through transformResultToApiError, and convertToError builds an ApiException from an
 * error response's raw response and error body.
 */
package se.sj.android.api

import com.squareup.moshi.Moshi

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import se.sj.android.api.objects.EnturDepartures
import se.sj.android.api.objects.EnturRequest
import se.sj.android.api.services.EnturService

class EnturApiService @Inject constructor(
    @param:Named("EnturRetrofit") retrofit: dagger.Lazy<Retrofit>,
    private val moshi: Moshi,
) : ApiService(retrofit), EnturService {

    override fun getDepartures(
        enturStopIds: List<String>,
        fromWhen: LocalDateTime
    ): Single<EnturDepartures> {
        // The request is built inside flatMap, so the query is assembled only after the service
        // has been obtained.
        val single = getServiceAsync(Entur::class.java)
            .flatMap { service ->
                service.getDepartures(
                    createRequest(
                        enturStopIds,
                        fromWhen,
                        DEPARTURE_COUNT,
                        TIME_RANGE
                    )
                )
            }
            .compose(transformResultToApiError<EnturDepartures>())
        return single
    }

    override fun convertToError(response: Response<*>): Exception =
        ApiException(
            moshi, response.raw(),
            response.errorBody()
        )

    private fun createRequest(
        enturStopIds: List<String>,
        fromWhen: LocalDateTime,
        departures: Int,
        timeRange: Int
    ): EnturRequest {
        val builder = StringBuilder()
        // Each id is quoted and followed by a comma and a space, so ids A and B give "A", "B",
        // with the separator also after the last id.
        for (stopId in enturStopIds) {
            builder.append("\"").append(stopId).append("\", ")
        }
        // The local time is placed in the device's default zone and formatted with its offset, so
        // ten o'clock in a +01:00 zone is rendered with +01:00 appended.
        val from = dateTimeFormatter.format(
            fromWhen.atZone(ZoneId.systemDefault())
        )
        // Each placeholder is replaced as plain text. The stop list lands inside the ids brackets,
        // and the start time lands inside the quotes already in the template.
        val query = QUERY_BODY
            .replace("{startTime}", from)
            .replace("{timeRange}", TIME_RANGE.toString())
            .replace("{numberOfDepartures}", DEPARTURE_COUNT.toString())
            .replace("{stopPlaces}", builder.toString())
        return EnturRequest(
            query
        )
    }

    companion object {
        const val DEPARTURE_COUNT = 100
        val dateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        const val TIME_RANGE = 72_100
        /**
         * The literal braces of the GraphQL query are untouched, because replace only matches the
         * exact {name} tokens.
         */
        private const val QUERY_BODY = """{
  stopPlaces(ids: [{stopPlaces}]) {
    id
    name
    latitude
    longitude
    estimatedCalls(startTime:"{startTime}" timeRange: {timeRange}, numberOfDepartures: {numberOfDepartures}) {
      realtime
      aimedArrivalTime
      aimedDepartureTime
      expectedArrivalTime
      expectedDepartureTime
      actualArrivalTime
      actualDepartureTime
      date
      forBoarding
      forAlighting
      destinationDisplay {
        frontText
      }
      quay {
        id
      }
      serviceJourney {
        journeyPattern {
          line {
            id
            name
            publicCode
            transportMode
          }
        }
      }
    }
  }
}
"""
    }

    interface Entur {
        /**
         * Each request carries a fixed ET-Client-Name header. The Result wrapper delivers HTTP
         * errors as values instead of as stream errors.
         */
        @Headers("ET-Client-Name: sjab-consumerapp")
        @POST("journey-planner/v2/graphql")
        fun getDepartures(@Body request: EnturRequest): Single<Result<EnturDepartures>>
    }
}
