/*
 * Holds one booking as fixed UI state for price details. The booking comes in at creation through
 * Dagger assisted injection. provideFactory wraps the assisted factory as a
 * ViewModelProvider.Factory.
 */
package se.sj.android.purchase.price_details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.sj.android.fagus.model.booking.Booking

class PriceDetailsViewModel @AssistedInject constructor(
    @Assisted booking: Booking
) : ViewModel() {

    /**
     * The state is exposed only as a read-only StateFlow and is not updated anywhere in this
     * class.
     */
    val uiState: StateFlow<UiState> = MutableStateFlow(UiState(booking))

    data class UiState(
        val booking: Booking
    )

    @AssistedFactory
    interface Factory {
        fun create(
            booking: Booking
        ): PriceDetailsViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            booking: Booking
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(booking) as T
                }
            }
        }
    }
}
