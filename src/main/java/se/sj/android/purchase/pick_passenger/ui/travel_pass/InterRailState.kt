/*
 * Holds an optional InterRail reference with an optional empty-reference error.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import se.sj.android.purchase.pick_passenger.validation.AddPassengerError

data class InterRailState(
  val reference: String?,
  val error: AddPassengerError.EmptyInterRailReference?,
)
