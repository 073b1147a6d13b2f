package se.sj.android.sjmg.model

import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * A train's time at a stop: the timetable's time, and the new time when the train runs off it.
 */
data class TrainTime(
	val scheduledTime: ZonedDateTime,
	val newTime: ZonedDateTime?,
	val markDelayed: Boolean,
) {
	/**
	 * A new time equal to the scheduled one is no deviation.
	 */
	val hasDeviation: Boolean
		get() = newTime != null && newTime != scheduledTime

	/** The new time when there is one, otherwise the scheduled time. */
	val actualTime: ZonedDateTime
		get() = newTime ?: scheduledTime

	companion object {
		fun preview() = TrainTime(
			scheduledTime = ZonedDateTime.of(2024, 1, 1, 12, 0, 0, 0, ZoneId.of("Europe/Stockholm")),
			newTime = null,
			markDelayed = false,
		)
	}
}
