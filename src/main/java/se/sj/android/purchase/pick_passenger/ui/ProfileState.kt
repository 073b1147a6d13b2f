/*
 * Describes one passenger profile; customerId is null unless the caller passes one.
 */
package se.sj.android.purchase.pick_passenger.ui

import se.sj.android.fagus.model.shared.PassengerCategoryType

data class ProfileState(
    val name: Pair<String, String>?,
    val passengerType: PassengerCategoryType,
    val passengerNumber: Int,
    val customerId: String? = null,
)
