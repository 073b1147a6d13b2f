/*
 * Collects the add-passenger validation results into one value, with a separate slot for each
 * input.
 */
package se.sj.android.purchase.pick_passenger.ui

import se.sj.android.purchase.pick_passenger.validation.AddPassengerError

/**
 * Name and age fields can hold several errors each; the other inputs hold at most one, with null
 * for none.
 */
data class ErrorState(
  val ageErrors: List<AddPassengerError.AgeError>,
  val firstNameErrors: List<AddPassengerError.FirstNameError>,
  val lastNameErrors: List<AddPassengerError.LastNameError>,
  val travelPassError: AddPassengerError.TravelPassError?,
  val sjPrioError: AddPassengerError.SJPrioError?,
  val interRailReferenceError: AddPassengerError.EmptyInterRailReference?,
  val exception: Exception?,
)
