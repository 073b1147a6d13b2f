/*
 * Runs as a coroutine block that rewrites the view model's passenger, combining composable state
 * with the logged-in passenger. Category type and age are resolved separately, so they may come
 * from different sources.
 */
package se.sj.android.purchase.travel_pass.search

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerCategoryType

// Updates the passenger category, preferring the selected values, then the logged-in passenger's, then the current ones
internal class SearchTravelPassViewModelPassengerClosure4(
    private val loggedInPassenger: Passenger?,
    private val viewModel: SearchTravelPassViewModel,
    private val updatedCategoryType: State<PassengerCategoryType?>,
    private val updatedAge: State<Int?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Example: with no selected type but a logged-in passenger, the logged-in type is used.
        val categoryType = updatedCategoryType.value
            ?: loggedInPassenger
                ?.passengerCategory
                ?.categoryType
            ?: viewModel.passenger.passengerCategory.categoryType
        val age = updatedAge.value
            ?: loggedInPassenger
                ?.passengerCategory
                ?.age
            ?: viewModel.passenger.passengerCategory.age
        // Keeps the logged-in passenger's other fields when present and replaces only the
        // category; otherwise it copies the current passenger.
        viewModel.passenger = (loggedInPassenger ?: viewModel.passenger).copy(
            passengerCategory = PassengerCategory(
                categoryType = categoryType,
                age = age,
            ),
        )
    }
}
