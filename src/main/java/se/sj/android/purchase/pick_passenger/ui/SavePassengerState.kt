/*
 * Two flags that choose between fixed text and a switch, and the switch's position.
 */
package se.sj.android.purchase.pick_passenger.ui

data class SavePassengerState(
  val isSignedInPassenger: Boolean,
  val isChecked: Boolean,
)
