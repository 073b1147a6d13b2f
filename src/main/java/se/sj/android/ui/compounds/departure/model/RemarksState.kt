package se.sj.android.ui.compounds.departure.model

/**
 * Whether a departure has remarks to show below it.
 */
enum class RemarksState {
	SHOW,
	NONE,
}
