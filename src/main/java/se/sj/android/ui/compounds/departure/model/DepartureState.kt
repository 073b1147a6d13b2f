package se.sj.android.ui.compounds.departure.model

/**
 * Whether a departure runs: as planned, cancelled, replaced by a bus, or without a known time.
 */
enum class DepartureState {
	ON_TRACK,
	CANCELLED,
	REPLACED_BY_BUS,
	TIME_MISSING,
}
