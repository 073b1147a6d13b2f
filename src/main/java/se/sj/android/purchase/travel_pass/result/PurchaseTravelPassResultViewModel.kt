/*
 * Holds the fixed state for the travel pass purchase result screen, built from one booking. Dagger
 * assisted injection creates it with that booking, and provideFactory wraps the assisted factory
 * so that viewModel() can create it.
 */
package se.sj.android.purchase.travel_pass.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.TravelPassInstance

class PurchaseTravelPassResultViewModel @AssistedInject constructor(
    @Assisted private val booking: Booking,
) : ViewModel() {

    /**
     * The state is built once, at construction, and nothing here ever changes it; a booking
     * without a travel pass or customer throws NullPointerException.
     */
    val uiState: StateFlow<UiState> = MutableStateFlow(
        UiState(
            travelPass = booking.travelPass!!,
            email = booking.customer!!.email,
        ),
    )

    data class UiState(val travelPass: TravelPassInstance, val email: String)

    @AssistedFactory
    interface Factory {
        fun create(booking: Booking): PurchaseTravelPassResultViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            booking: Booking,
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // modelClass is not checked; the unchecked cast assumes this view model type
                    // was requested.
                    return assistedFactory.create(booking) as T
                }
            }
        }
    }
}
