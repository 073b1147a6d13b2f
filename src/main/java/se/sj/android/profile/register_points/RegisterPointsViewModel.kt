/*
 * Runs ticket-number points registration: registerPoints validates the input, calls the customer
 * repository and records loading, result and error in Compose snapshot state. Molecule turns
 * ticket number, loading and error into a UiState StateFlow that emits again whenever one of them
 * changes. Success is kept outside that flow in isRegisterPointsSuccessful, and dismissError
 * clears a shown error.
 */
package se.sj.android.profile.register_points

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.sj.android.profile.repository.CustomerRepository

@HiltViewModel
class RegisterPointsViewModel @Inject constructor(
    private val customerRepository: CustomerRepository
) : ViewModel() {
    /**
     * Adds AndroidUiDispatcher.Main, which supplies the frame clock that ContextClock mode needs.
     * The scope shares viewModelScope's job, so Molecule stops when the view model is cleared.
     */
    val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    data class UiState(
        val ticketNumber: String,
        val isLoading: Boolean,
        val exception: Exception?
    )

    sealed class ValidationException : Exception() {
        class EmptyTicketNumberException : ValidationException()
    }

    private var ticketNumber by mutableStateOf("")
    private var isLoading by mutableStateOf(false)
    var isRegisterPointsSuccessful by mutableStateOf(false)
    private var exception: Exception? by mutableStateOf(null)

    internal val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        UiState(
            ticketNumber = ticketNumber,
            isLoading = isLoading,
            exception = exception
        )
    }

    fun registerPoints(ticketNumber: String) {
        viewModelScope.launch {
            // Overwrites any earlier error. A blank entry such as "  " sets
            // EmptyTicketNumberException and returns before loading starts, while a valid entry
            // clears the error.
            exception = validate(ticketNumber)
            if (exception != null) return@launch
            isLoading = true
            try {
                delay(1000) // short pause before the request is sent
                customerRepository.pointsPostRegistration(ticketNumber).apply {
                    isRegisterPointsSuccessful = isSuccess.toBoolean()
                    // The registered points are counted only in a freshly fetched membership.
                    if (isRegisterPointsSuccessful) customerRepository.updateFullMembership(force = true)
                }
            } catch (e: Exception) {
                exception = e
            } finally {
                // Runs on success, failure and cancellation, so loading is always switched off.
                isLoading = false
            }
        }
    }

    fun dismissError() {
        exception = null
    }

    /**
     * Returns null for any entry that is not blank.
     */
    private fun validate(ticketNumber: String): ValidationException.EmptyTicketNumberException? {
        return if (ticketNumber.isBlank()) ValidationException.EmptyTicketNumberException() else null
    }
}
