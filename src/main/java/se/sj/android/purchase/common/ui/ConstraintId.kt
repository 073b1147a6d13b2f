/*
 * Identifiers for the from/to labels, stations, divider and swap button.
 */
package se.sj.android.purchase.common.ui

internal enum class ConstraintId {
	FromLabel,
	FromStation,
	Divider,
	ToLabel,
	ToStation,
	SwapButton
}
