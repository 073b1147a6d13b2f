package se.sj.android.ui.compounds.departure.model

/**
 * Whether the departure track still is the scheduled one.
 */
enum class TrackState {
	AS_SCHEDULED,
	CHANGED,
}
