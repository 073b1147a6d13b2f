/*
 * Holds the state for a screen that downloads a travel pass from a pass number and a reference.
 * Input values, loading flag, error and validation errors live in separate state flows. Molecule
 * combines them into one UiState flow that is recomputed on the Android UI frame clock.
 * downloadTravelPass validates the current inputs, then fetches and stores the pass through the
 * repository, publishing the loading state, any error, and finally the fetched instance. Each
 * setter also clears its own field's validation errors, so an error disappears as soon as the user
 * edits that field.
 */
package se.sj.android.download_travel_pass.download_screen

import android.content.res.Resources
import android.telephony.PhoneNumberUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import se.sj.andorid.ticket.shared.repository.TravelPassRepository
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.fagus.network.api.NetworkException
import timber.log.Timber

class DownloadTravelPassViewModel @AssistedInject constructor(
    private val repository: TravelPassRepository,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(): DownloadTravelPassViewModel
    }

    /**
     * Uses viewModelScope's context so the molecule is cancelled with the ViewModel, plus
     * AndroidUiDispatcher.Main, which provides the frame clock that RecompositionMode.ContextClock
     * needs.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)
    private val isLoading = MutableStateFlow(false)
    private val exception = MutableStateFlow<Exception?>(null)
    private val validationErrors = MutableStateFlow<Set<ValidationError>>(emptySet())
    private val travelPassNumber = MutableStateFlow("")
    /**
     * Stays null until a fetch succeeds; it is set only after the repository call and the pause
     * both complete.
     */
    val fetchedTravelPassInstance = MutableStateFlow<TravelPassInstance?>(null)
    private val security = MutableStateFlow("")

    /**
     * A change to any collected flow triggers recomposition on the next frame, which emits a new
     * UiState built from the latest values.
     */
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        val loading by isLoading.collectAsState(false)
        val number by travelPassNumber.collectAsState()
        val reference by security.collectAsState()
        UiState(
            isLoading = loading,
            errorState = getErrorState(),
            travelPassNumber = number,
            reference = reference,
        )
    }

    /**
     * Marked composable so its collectAsState subscriptions join the molecule composition, and
     * changes to the error flows also recompose uiState. Only the first error of each kind is
     * exposed; validateSearch adds at most one ReferenceError, either Missing or Invalid.
     */
    @Composable
    private fun getErrorState(): ErrorState {
        val currentException by exception.collectAsState(null)
        val errors by validationErrors.collectAsState(emptySet())
        return ErrorState(
            exception = currentException,
            validationErrors = errors,
            travelPassDigitCodeError = errors
                .filterIsInstance<ValidationError.TravelPassDigitCodeError>()
                .firstOrNull(),
            referenceError = errors
                .filterIsInstance<ValidationError.ReferenceError>()
                .firstOrNull(),
        )
    }

    sealed class ValidationError {
        sealed class TravelPassDigitCodeError : ValidationError() {
            object Missing : TravelPassDigitCodeError()
        }

        sealed class ReferenceError : ValidationError() {
            object Missing : ReferenceError()
            object Invalid : ReferenceError()
        }
    }

    data class ErrorState(
        val exception: Exception?,
        val validationErrors: Set<ValidationError>,
        val travelPassDigitCodeError: ValidationError.TravelPassDigitCodeError?,
        val referenceError: ValidationError.ReferenceError?
    )

    data class UiState(
        val isLoading: Boolean,
        val errorState: ErrorState,
        val travelPassNumber: String,
        val reference: String,
    )

    /**
     * Removes only number-related errors and keeps the rest; for example,
     * {TravelPassDigitCodeError.Missing, ReferenceError.Invalid} becomes {ReferenceError.Invalid}.
     * The stored exception is left unchanged.
     */
    fun setTravelPassNumber(travelPassDigitCode: String) {
        travelPassNumber.update { travelPassDigitCode }
        validationErrors.update {
            it.toMutableSet().apply {
                removeIf {
                    when (it) {
                        is ValidationError.TravelPassDigitCodeError -> true
                        else -> false
                    }
                }
            }
        }
    }

    /**
     * Same as setTravelPassNumber, but clears only the ReferenceError entries.
     */
    fun setReference(reference: String) {
        security.update { reference }
        validationErrors.update {
            it.toMutableSet().apply {
                removeIf {
                    when (it) {
                        is ValidationError.ReferenceError -> true
                        else -> false
                    }
                }
            }
        }
    }

    fun resetException() {
        exception.update { null }
    }

    /**
     * Nothing is launched when validation fails; in that case validateSearch has already published
     * the errors. The finally block clears the loading flag whether the fetch succeeds or fails.
     */
    fun downloadTravelPass() {
        if (validateSearch()) {
            viewModelScope.launch {
                isLoading.update { true }
                try {
                    val instance = repository.fetchAndStoreTravelPass(
                        travelPassNumber.value,
                        security.value,
                    )
                    // Keeps the loading state visible for at least one extra second before the
                    // result is published.
                    pauseForDramaticEffect()
                    fetchedTravelPassInstance.update { instance }
                } catch (e: NetworkException) {
                    // Any non-404 network error is stored as it is. A 404 is replaced with a
                    // Resources.NotFoundException so that the UI can tell a not-found result apart
                    // from other failures.
                    if (e.networkError.status != 404) {
                        Timber.w("Fetching travel pass failed with a network error!")
                        exception.update { e }
                    } else {
                        // A 404 is reported as a not-found error
                        exception.update { Resources.NotFoundException() }
                    }
                } catch (e: Exception) {
                    Timber.w("Fetching travel pass failed!")
                    exception.update { e }
                } finally {
                    isLoading.update { false }
                }
            }
        }
    }

    private suspend fun pauseForDramaticEffect() {
        delay(1_000)
    }

    /**
     * Rebuilds the error set from scratch, which drops stale entries. A non-blank reference must
     * match the email pattern or be a global phone number; for example, "abc" fails both checks
     * and gets Invalid.
     */
    private fun validateSearch(): Boolean {
        validationErrors.update {
            buildSet {
                if (travelPassNumber.value.isBlank()) {
                    add(ValidationError.TravelPassDigitCodeError.Missing)
                }
                if (security.value.isBlank()) {
                    add(ValidationError.ReferenceError.Missing)
                } else {
                    if (!Patterns.EMAIL_ADDRESS.matches(security.value) &&
                        !PhoneNumberUtils.isGlobalPhoneNumber(security.value)
                    ) {
                        add(ValidationError.ReferenceError.Invalid)
                    }
                }
            }
        }
        // A failed validation also sets the exception flow, so errorState.exception becomes
        // non-null alongside the validation errors.
        return if (validationErrors.value.isNotEmpty()) {
            exception.update { ValidationException("A validation error occurred when searching for a travel pass") }
            false
        } else {
            true
        }
    }

    class ValidationException(message: String) : Exception(message)

    companion object {
        /**
         * Wraps the assisted factory in a ViewModelProvider.Factory so the ViewModel can be
         * created through the standard provider.
         */
        fun provideFactory(
            assistedFactory: Factory,
        ): ViewModelProvider.Factory = DownloadTravelPassViewModelCompanionProvideFactoryClosure(assistedFactory)
    }
}
