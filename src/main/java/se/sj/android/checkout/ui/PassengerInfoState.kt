/*
 * Bundles the passengers with separate first-name and last-name validation error lists. The
 * earn-points switch stays hidden unless the caller turns it on.
 */
package se.sj.android.checkout.ui

import se.sj.android.checkout.BaseCheckoutViewModel
import se.sj.android.fagus.model.shared.Passenger

data class PassengerInfoState(
    val passengers: List<Passenger>,
    val showEarnPrioPointsSwitch: Boolean = false,
    val firstNameErrors: List<BaseCheckoutViewModel.ValidationError.FirstName>,
    val lastNameErrors: List<BaseCheckoutViewModel.ValidationError.LastName>,
)
