/*
 * Combines a station with its arrival and departure details and its passage flags. It derives
 * location status from the country code and merges remarks from both sides.
 */
package se.sj.android.sjmg.model

data class Stop(
	val isArrived: Boolean,
	val isDeparted: Boolean,
	val isAlighting: Boolean,
	val isBoarding: Boolean,
	val station: SJMGStation,
	val arrival: StationInfo,
	val departure: StationInfo,
) {
	companion object {
		fun preview() = Stop(
			isArrived = false,
			isDeparted = false,
			isAlighting = false,
			isBoarding = false,
			station = SJMGStation.preview(),
			arrival = StationInfo.preview(),
			departure = StationInfo.preview(),
		)
	}

	val isUnreliable: Boolean
		get() = station.countryCode == "XX"

	/**
	 * A station with code "XX" counts as unreliable, so isAbroad is false for it.
	 */
	val isAbroad: Boolean
		get() = station.countryCode != "SE" && !isUnreliable

	/**
	 * Computed once at construction. distinct() removes entries equal in both code and
	 * description, keeping departure remarks first.
	 */
	val remarks: List<StationRemark> =
		(departure.remarks + arrival.remarks).distinct()

	/**
	 * Once departed, only departure remarks count; before that, only arrival remarks count.
	 */
	val isTimeMissing: Boolean =
		if (isDeparted) {
			departure.remarks.any { it.isTimeMissingRemark }
		} else {
			arrival.remarks.any { it.isTimeMissingRemark }
		}
}
