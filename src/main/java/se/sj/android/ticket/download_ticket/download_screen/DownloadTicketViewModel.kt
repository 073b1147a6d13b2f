/*
 * Drives a screen where the user enters a booking number and a reference (an email address or
 * phone number) to fetch and store a booking. The inputs, loading flag and errors sit in separate
 * state flows. A Molecule composition folds them into one uiState flow that re-emits whenever any
 * of them changes. downloadTicket validates the inputs first, then calls the repository. It sets
 * the exception on failure or fetchedBookingNumber on success, and the setters clear a field's
 * validation errors as the user edits it.
 */
package se.sj.android.ticket.download_ticket.download_screen

import android.content.res.Resources
import android.telephony.PhoneNumberUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import com.melsanor.apputils.common.util.Patterns
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.fagus.network.api.NetworkException
import timber.log.Timber

class DownloadTicketViewModel @AssistedInject constructor(
    private val repository: JourneyRepository,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(): DownloadTicketViewModel
    }

    data class UiState(
        val isLoading: Boolean,
        val errorState: ErrorState,
        val bookingNumber: String,
        val reference: String,
    )

    /**
     * bookingNumberError and referenceError are derived from validationErrors as the first entry
     * of each kind, so they never disagree with the set.
     */
    data class ErrorState(
        val exception: Exception?,
        val validationErrors: Set<ValidationError>,
        val bookingNumberError: ValidationError.BookingNumberError?,
        val referenceError: ValidationError.ReferenceError?,
    )

    sealed class ValidationError {
        sealed class ReferenceError : ValidationError() {
            object Missing : ReferenceError()
            object Invalid : ReferenceError()
        }

        sealed class BookingNumberError : ValidationError() {
            object Missing : BookingNumberError()
        }
    }

    class ValidationException(message: String) : Exception(message)

    /**
     * ContextClock mode takes its frame clock from the coroutine context, which
     * AndroidUiDispatcher.Main supplies. Building on viewModelScope's context ties the
     * composition's lifetime to the ViewModel.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    private val isLoading = MutableStateFlow(false)
    private val exception = MutableStateFlow<Exception?>(null)
    private val validationErrors = MutableStateFlow<Set<ValidationError>>(emptySet())
    private val bookingNumber = MutableStateFlow("")
    /**
     * Stays null until a download succeeds, then holds the booking number that was fetched.
     */
    val fetchedBookingNumber = MutableStateFlow<String?>(null)
    private val security = MutableStateFlow("")

    /**
     * Each change to a collected flow recomposes this block and emits a fresh UiState.
     */
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        val isLoading = isLoading.collectAsState(false)
        val bookingNumber = bookingNumber.collectAsState()
        val reference = security.collectAsState()

        UiState(
            isLoading = isLoading.value,
            errorState = errorState,
            bookingNumber = bookingNumber.value,
            reference = reference.value,
        )
    }

    private val errorState: ErrorState
        /**
         * The getter is composable so its collectAsState calls join the molecule composition; it
         * can only be read from composable code such as the uiState block.
         */
        @Composable get() {
            val exceptionState = exception.collectAsState(null)
            val validationErrorsState = validationErrors.collectAsState(emptySet())
            val exceptionValue = exceptionState.value
            val validationErrorValue = validationErrorsState.value
            return ErrorState(
                exception = exceptionValue,
                validationErrors = validationErrorValue,
                bookingNumberError = validationErrorValue.filterIsInstance<ValidationError.BookingNumberError>().firstOrNull(),
                referenceError = validationErrorValue.filterIsInstance<ValidationError.ReferenceError>().firstOrNull(),
            )
        }

    fun setBookingNumber(bookingNumber: String) {
        this.bookingNumber.update { bookingNumber }
        // Editing a field drops only that field's errors; for example {BookingNumberError.Missing,
        // ReferenceError.Invalid} becomes {ReferenceError.Invalid} after any setBookingNumber
        // call.
        validationErrors.update { errors ->
            errors.toMutableSet().apply { this.removeIf { it is ValidationError.BookingNumberError } }
        }
    }

    fun setReference(reference: String) {
        this.security.update { reference }
        validationErrors.update { errors ->
            errors.toMutableSet().apply { this.removeIf { it is ValidationError.ReferenceError } }
        }
    }

    fun resetException() {
        exception.update { null }
    }

    /**
     * When validation fails, no coroutine is launched and the exception is set to a
     * ValidationException instead.
     */
    fun downloadTicket() {
        if (validateSearch()) {
            viewModelScope.launch {
                isLoading.update { true }
                try {
                    try {
                        repository.searchAndStoreBooking(
                            bookingNumber.value,
                            security.value,
                        )
                        // Waits a second after the booking is stored before publishing the booking
                        // number.
                        pauseForDramaticEffect()
                        fetchedBookingNumber.update { bookingNumber.value }
                    } catch (e: NetworkException) {
                        // A 404 is turned into Resources.NotFoundException so the UI can tell "not
                        // found" apart from other network errors; only the other statuses are
                        // logged.
                        when (e.networkError.status) {
                            404 -> exception.update { Resources.NotFoundException() }
                            else -> {
                                Timber.w("Fetching ticket failed with a network error!")
                                exception.update { e }
                            }
                        }
                    } catch (e: Exception) {
                        Timber.w("Fetching ticket failed!")
                        exception.update { e }
                    }
                } finally {
                    // Clears the loading flag whatever the outcome, including a caught error.
                    isLoading.update { false }
                }
            }
        }
    }

    private suspend fun pauseForDramaticEffect() {
        delay(1000L)
    }

    /**
     * Replaces the whole error set on each call. The booking number is checked on its own, and the
     * reference is checked for blank first and only then for format. For example, a blank booking
     * number with the reference "abc" gives {BookingNumberError.Missing, ReferenceError.Invalid}.
     */
    private fun validateSearch(): Boolean {
        validationErrors.update {
            buildSet {
                if (bookingNumber.value.isBlank()) {
                    add(ValidationError.BookingNumberError.Missing)
                }
                when {
                    security.value.isBlank() -> add(ValidationError.ReferenceError.Missing)
                    // A reference passes if it matches the email pattern or is a global phone
                    // number; it fails only if it is neither.
                    !security.value.matches(Patterns.EMAIL_ADDRESS) && !PhoneNumberUtils.isGlobalPhoneNumber(security.value) ->
                        add(ValidationError.ReferenceError.Invalid)
                }
            }
        }
        // Reads the set written just above to decide the result.
        return if (validationErrors.value.isEmpty()) {
            true
        } else {
            exception.update {
                ValidationException("A validation error occurred when searching for a ticket")
            }
            false
        }
    }

    companion object {
        /**
         * Wraps the assisted factory in a ViewModelProvider.Factory so the ViewModel can be
         * obtained through the standard provider.
         */
        fun provideFactory(assistedFactory: Factory): ViewModelProvider.Factory =
            DownloadTicketViewModelCompanionProvideFactoryClosure(assistedFactory)
    }
}
