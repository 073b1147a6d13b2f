/*
 * Pairs an id with its current and allowed child-in-lap flags.
 */
package se.sj.android.purchase.search.ui

internal data class ChildInLapState(
  val id: String,
  val isChildInLap: Boolean,
  val canBeChildInLap: Boolean,
)
