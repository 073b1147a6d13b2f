package se.sj.android.ui.compounds.departure.model

/**
 * Whether the departure time still is the scheduled one.
 */
enum class TimeState {
	ON_TIME,
	CHANGED,
}
