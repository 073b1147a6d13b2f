/*
 * Swaps the events and alternatives of a timetable response for those in a bundled asset, but only
 * when the mock planned-disturbance preference is on and the URL contains "travels/timetables".
 * shouldIntercept decides whether to intercept, and addMockData does the rewrite. One Moshi
 * adapter parses both documents, mockedCopy merges them, and the same adapter writes the result
 * back to JSON.
 */
package se.sj.android.api

import android.content.Context

import com.squareup.moshi.Moshi

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.HttpUrl
import okhttp3.ResponseBody

import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.preferences.Preferences

@Singleton
class MockPlannedDisturbanceInterceptorImpl @Inject constructor(
    val context: Context,
    val preferences: Preferences,
    val moshi: Moshi,
) : MockPlannedDisturbanceInterceptor {

    override fun shouldIntercept(url: HttpUrl): Boolean {
        return preferences.isMockPlannedDisturbancesEnabled && "travels/timetables" in url.toString()
    }

    override fun addMockData(body: ResponseBody): String {
        val timetableAdapter = moshi.adapter(SJAPITimetable::class.java)

        // The asset is opened and parsed again on every call, because nothing is cached between
        // responses.
        val localDisturbanceTimetable = context.assets.open(TIMETABLE_JSON)
            .bufferedReader()
            .use { it.readText() }
        val localDisturbanceData = timetableAdapter.fromJson(localDisturbanceTimetable)

        // body.string() consumes the response body, so the body cannot be read again after this.
        val server = timetableAdapter.fromJson(body.string())

        // Both the server body and the asset must parse to a non-null timetable, and a null from
        // either throws here.
        val mockedTimetable = server!!.mockedCopy(localDisturbanceData!!)
        return timetableAdapter.toJson(mockedTimetable)
    }
}
