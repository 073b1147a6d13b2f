/*
 * ViewModelProvider.Factory that ignores the requested class and builds an AddPassengerViewModel
 * from the stored assisted factory and arguments.
 */
package se.sj.android.purchase.pick_passenger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import se.sj.android.purchase.pick_passenger.state.PickPassengerState

class AddPassengerViewModelCompanionProvideFactoryClosure internal constructor(private val assistedFactory: AddPassengerViewModel.Factory, private val state: PickPassengerState, private val passengerId: String?, private val passengerNumber: Int?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Unchecked cast: the result is an AddPassengerViewModel whatever T the caller requests.
        @Suppress("UNCHECKED_CAST")
        return assistedFactory.create(state, passengerId, passengerNumber) as T
    }
}
