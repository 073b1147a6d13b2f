/*
 * Fetches the carriage layout for one train departure and decodes it into ApiSJMGSeatMapResponse,
 * using the HTTP client bound under the "SJMGHttpClient" name.
 */
package se.sj.android.features.sjmg_seatmap

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.request.parameter
import javax.inject.Inject
import javax.inject.Named

internal class SJMGSeatMapApi @Inject constructor(
    @Named("SJMGHttpClient") private val httpClient: HttpClient,
) {
    suspend fun getSeatMap(
        trainNumber: Int,
        departureDate: String,
        locationUicId: Long,
    ): ApiSJMGSeatMapResponse {
        return httpClient
            .get(SeatMapApi.TrainCarriages()) {
                parameter("trainNumber", trainNumber)
                parameter("departureDate", departureDate)
                parameter("locationUicId", locationUicId)
            }.body<ApiSJMGSeatMapResponse>()
    }
}
