package se.sj.android.purchase.pick_passenger

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategoryType

/**
 * True only for ages 0 and 1 in the ChildAndYouth category; a missing age always yields false.
 */
internal val Passenger.canBeChildInLap: Boolean get() {
    val age = passengerCategory.age
    return age != null
        && age < 2
        && passengerCategory.categoryType == PassengerCategoryType.ChildAndYouth
}
