/*
 * Picks the track to show from the scheduled and changed values, and decides whether the change
 * gets highlighted.
 */
package se.sj.android.sjmg.model

data class Track(
	val scheduledTrack: String?,
	val newTrack: String?,
) {
	companion object {
		const val NO_TRACK: String = "x"

		fun preview() = Track(
			scheduledTrack = "12a",
			newTrack = null,
		)
	}

	val actualTrack: String?
		get() = newTrack.takeIf { !it.isNullOrEmpty() } ?: scheduledTrack

	/**
	 * For example, scheduled "3" with new "5" is marked, but it is not marked if either value is
	 * "x".
	 */
	fun isMarked() = !newTrack.isNullOrEmpty() && newTrack != scheduledTrack && newTrack != NO_TRACK && scheduledTrack != NO_TRACK
}
