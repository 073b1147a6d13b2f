/*
 * Holds the state for the purchase result screen: a UiState built once, at construction, from the
 * travel pass and customer email of a booking supplied through Dagger assisted injection.
 * provideFactory wraps the assisted factory in a ViewModelProvider.Factory so that the lifecycle
 * library can create this view model with that booking.
 */
package com.melsanor.travel_pass.result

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
    @AssistedFactory
    interface Factory {
        fun create(booking: Booking): PurchaseTravelPassResultViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            booking: Booking,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(booking) as T
            }
        }
    }

    data class UiState(
        val travelPass: TravelPassInstance,
        val email: String,
    )

    /**
     * Built eagerly at construction, so a booking with a null travelPass or customer throws
     * NullPointerException here. Callers must pass a booking that has both.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(
        UiState(
            travelPass = booking.travelPass!!,
            email = booking.customer!!.email,
        ),
    )

    val uiState: StateFlow<UiState> = _uiState
}
