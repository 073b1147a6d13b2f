/*
 * Rewrites timetable responses so that each journey departing inside one of two fixed windows,
 * 07:00 to 09:00 and 16:00 to 18:00, is tagged with that window's id. The timetable's rush-hour
 * list is also replaced with those two windows. shouldIntercept checks the preference and whether
 * the URL contains "travels/timetables". addMockData parses the body, applies the rewrite, and
 * serialises the result again.
 */
package se.sj.android.api

import android.content.Context

import com.melsanor.apputils.common.collect.toImmutableList
import com.squareup.moshi.Moshi

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.HttpUrl
import okhttp3.ResponseBody

import org.threeten.bp.LocalTime

import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.preferences.Preferences

@Singleton
class MockRushHourInterceptorImpl @Inject constructor(
    val context: Context,
    val preferences: Preferences,
    val moshi: Moshi,
) : MockRushHourInterceptor {

    /**
     * Journeys point at these entries through rushHourReference, so each id must stay unique
     * within the list.
     */
    private val mockedRushHours = listOf(
        SJAPITimetable.SJAPIRushHour(
            id = 1,
            startTime = LocalTime.of(7, 0),
            endTime = LocalTime.of(9, 0),
        ),
        SJAPITimetable.SJAPIRushHour(
            id = 2,
            startTime = LocalTime.of(16, 0),
            endTime = LocalTime.of(18, 0),
        ),
    )

    override fun shouldIntercept(url: HttpUrl): Boolean {
        return preferences.isMockRushHourEnabled && "travels/timetables" in url.toString()
    }

    override fun addMockData(body: ResponseBody): String {
        val timetableAdapter = moshi.adapter(SJAPITimetable::class.java)

        // Throws if the body parses to null, and string() consumes the body, so it cannot be read
        // again.
        val server = timetableAdapter.fromJson(body.string())!!
        val mockedTimetable = server.mockedCopyWithRushHours()
        return timetableAdapter.toJson(mockedTimetable)
    }

    /**
     * Journeys that fall outside every window are kept unchanged, and the server's rushHours list
     * is discarded in favour of the mocked one.
     */
    private fun SJAPITimetable.mockedCopyWithRushHours() = copy(
        journeys = journeys.map { it.withMockedRushHours() }.toImmutableList(),
        rushHours = mockedRushHours,
    )

    private fun SJAPITimetableJourney.withMockedRushHours(): SJAPITimetableJourney {
        // Departures strictly inside a rush hour window get tagged with that rush hour
        val rushHour = mockedRushHours.find { rushHour ->
            rushHour.startTime.isBefore(this.departureTime) && rushHour.endTime.isAfter(this.departureTime)
        }
        // The window ends are excluded, so departures at 07:00 or 09:00 stay untagged while one at
        // 08:30 gets id 1. Because find returns the first match, overlapping windows would favour
        // the earlier entry.
        return if (rushHour == null) {
            this
        } else {
            // Only the rush-hour tag changes, and copy keeps every other journey field.
            copy(rushHour = SJAPITimetableJourney.SJAPIRushHour(rushHourReference = rushHour.id))
        }
    }
}
