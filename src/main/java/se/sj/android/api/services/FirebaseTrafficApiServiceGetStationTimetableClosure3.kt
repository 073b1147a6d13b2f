/*
 * Parses a station timetable's string timestamp into a ZonedDateTime. A missing timestamp gives
 * null, and malformed text throws from parse.
 */
package se.sj.android.api.services

import org.threeten.bp.ZonedDateTime

import se.sj.android.api.objects.StationTimetable

internal object FirebaseTrafficApiServiceGetStationTimetableClosure3 : (StationTimetable) -> ZonedDateTime? {
	override fun invoke(timetable: StationTimetable): ZonedDateTime? {
		return timetable.firebaseUpdatedTimestamp()?.let { ZonedDateTime.parse(it) }
	}
}
