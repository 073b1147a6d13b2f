package se.sj.android.purchase.search.ui

import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.model.shared.TravelPassInstance

/**
 * @param id the passenger id
 * @param name the passenger's name, nullable
 * @param type the passenger's type
 * @param age the passenger's age, nullable
 * @param shouldEarnPoints whether the passenger should earn points
 * @param specialNeed the passenger's special need, nullable
 * @param number passenger number
 * @param selectedTravelPass the selected travel pass
 * @param availableTravelPasses travel passes available for the passenger
 * @param isLoading whether the passenger is loading
 * @param canBeChildInLap whether the passenger can be a child in lap
 * @param isChildInLap whether the passenger is set to a child in lap
 * @param isLoggedInPassenger whether this is the logged in passenger
 * @param hasInterRail whether the passenger has InterRail card
 * @param customerId the customer id, nullable
 */
data class PassengerItemState(
    val id: String,
    val name: Pair<String, String>?,
    val type: PassengerCategoryType,
    val age: Int?,
    val shouldEarnPoints: Boolean,
    val specialNeed: SpecialNeed?,
    val number: Int,
    val selectedTravelPass: TravelPassInstance?,
    val availableTravelPasses: Set<TravelPassInstance>,
    val isLoading: Boolean,
    val canBeChildInLap: Boolean,
    val isChildInLap: Boolean,
    val isLoggedInPassenger: Boolean,
    val hasInterRail: Boolean,
    val customerId: String?,
)
