/*
 * Holds the time, track and remarks for one side of a stop, either arrival or departure. It also
 * provides a preview instance and a replacement check.
 */
package se.sj.android.sjmg.model

data class StationInfo(
	val time: TrainTime?,
	val track: Track?,
	val remarks: List<StationRemark>,
	val isCancelled: Boolean,
	val replacementRemarks: List<StationRemark>,
) {
	companion object {
		fun preview(): StationInfo {
			return StationInfo(
				time = TrainTime.preview(),
				track = Track.preview(),
				remarks = emptyList(),
				isCancelled = false,
				replacementRemarks = emptyList(),
			)
		}
	}

	/**
	 * This reads only the separate replacementRemarks list. It does not check the codes in remarks
	 * with isReplacementRemark.
	 */
	fun hasReplacementRemarks(): Boolean = replacementRemarks.isNotEmpty()
}
