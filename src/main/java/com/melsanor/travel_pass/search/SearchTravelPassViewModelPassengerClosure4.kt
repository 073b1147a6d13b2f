package com.melsanor.travel_pass.search

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerCategoryType

/**
 * Updates the [SearchTravelPassViewModel] passenger's category type and age.
 *
 * If the updated type or age is `null`, take that value from either the logged in passenger, or
 * the existing passenger in that order of priority. The logged in passenger, when present, is
 * used as the base of the new passenger.
 */
internal class SearchTravelPassViewModelPassengerClosure4(
    private val loggedInPassenger: Passenger?,
    private val viewModel: SearchTravelPassViewModel,
    private val updatedCategoryType: State<PassengerCategoryType?>,
    private val updatedAge: State<Int?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each field falls back on its own, in the order update, logged-in passenger, current
     * passenger. For example, with an updated age of 30 and no updated type, the category type
     * comes from the logged-in passenger if there is one.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.passenger = (loggedInPassenger ?: viewModel.passenger).copy(
            passengerCategory = PassengerCategory(
                categoryType = updatedCategoryType.value
                    ?: loggedInPassenger?.passengerCategory?.categoryType
                    ?: viewModel.passenger.passengerCategory.categoryType,
                age = updatedAge.value
                    ?: loggedInPassenger?.passengerCategory?.age
                    ?: viewModel.passenger.passengerCategory.age,
            ),
        )
    }
}
