/*
 * Parses a train timetable's optional string timestamp into a ZonedDateTime. Absent text gives
 * null, and unparseable text throws.
 */
package se.sj.android.api.services

import org.threeten.bp.ZonedDateTime

import se.sj.android.api.objects.TrainTimetable

internal object FirebaseTrafficApiServiceGetTrainTimetableByAnnouncedTrainNumberClosure3 : (TrainTimetable) -> ZonedDateTime? {
	override fun invoke(timetable: TrainTimetable): ZonedDateTime? {
		return timetable.firebaseUpdatedTimestamp?.let { ZonedDateTime.parse(it) }
	}
}
