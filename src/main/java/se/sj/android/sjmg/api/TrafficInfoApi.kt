package se.sj.android.sjmg.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.appendPathSegments
import io.ktor.client.request.parameter
import javax.inject.Inject
import javax.inject.Named
import se.sj.android.msal.AuthManager

/**
 * Train timetables of the traffic information API.
 */
class TrafficInfoApi @Inject constructor(
    @Named("SJMGHttpClient") private val httpClient: HttpClient,
    authManager: AuthManager,
) {
    /**
     * The timetable of the train announced as [announcedTrainNumber] on [date] (yyyy-MM-dd).
     */
    suspend fun getTrainTimetableByAnnouncedTrainNumber(announcedTrainNumber: String, date: String): ApiTrainTimetable =
        httpClient.get {
            url { appendPathSegments("v4", "train-timetables", "") }
            parameter("announcedTrainNumber", announcedTrainNumber)
            parameter("date", date)
        }.body()
}
