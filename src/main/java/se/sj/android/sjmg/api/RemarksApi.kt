/*
 * Fetches traffic remarks through the shared SJMG HTTP client. Each call is a GET whose path is
 * built from segments under v4/remarks, and its JSON body is decoded into a list of remarks.
 */
package se.sj.android.sjmg.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.appendPathSegments
import javax.inject.Inject
import javax.inject.Named

/**
 * Traffic remarks: general ones, and those of a train or of a station.
 */
class RemarksApi @Inject constructor(
    @Named("SJMGHttpClient") private val httpClient: HttpClient,
) {
    suspend fun getGeneralRemarks(): List<ApiRemark> =
        httpClient.get {
            url { appendPathSegments("v4", "remarks", "general-remarks") }
        }.body()

    suspend fun getRemarksByTrainNumber(trainNumber: String): List<ApiRemark> =
        httpClient.get {
            // The train number is appended as a single path segment, so characters in it are
            // encoded and can't split the path.
            url { appendPathSegments("v4", "remarks", "train-remarks", trainNumber) }
        }.body()

    suspend fun getRemarksByLocationCode(locationCode: String): List<ApiRemark> =
        httpClient.get {
            url { appendPathSegments("v4", "remarks", "station-remarks", locationCode) }
        }.body()
}
