/*
 * Keeps the state of a seat-picking screen in StateFlows and turns it into Compose values and
 * error dialogs, while subclasses do the actual fetching and seat updates. The setter methods
 * write a selection and drop only the validation error for that field. updateSeats checks the
 * chosen option, runs the subclass update with isLoading raised, and puts any failure into the
 * single exception slot. errorState and selectedOptions read these flows with collectAsState, so
 * they must be called from composition, and asDialogState then maps the error to a dialog.
 */
package se.sj.android.purchase.pick_seat

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.purchase.pick_seat.model.SeatOptions
import se.sj.android.purchase.pick_seat.state.PickSeatState
import se.sj.android.seatmap2.NotEnoughAvailableSeatsMatchingSeatPropertyException
import se.sj.android.seatmap2.SeatTakenException
import se.sj.android.seatmap2.UpdateSeatsException
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import timber.log.Timber

abstract class BasePickSeatViewModel : ViewModel() {

    /**
     * Adds viewModelScope's context to AndroidUiDispatcher.Main, so work in this scope is
     * cancelled when the view model is cleared and runs on the main-thread dispatcher that
     * molecule composition uses.
     */
    protected val moleculeScope: CoroutineScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    protected val isLoading = MutableStateFlow(false)

    /**
     * Holds only the latest error; null means there is nothing to show, and clearException returns
     * it to null.
     */
    protected val exception = MutableStateFlow<Exception?>(null)

    protected val validationErrors = MutableStateFlow<Set<ValidationError>>(emptySet())

    /**
     * Defaults to CURRENT, so updateSeats publishes a result at once until the user picks another
     * option.
     */
    protected val selectedOptionType = MutableStateFlow(PickSeatOptionsType.CURRENT)

    protected val selectedSeatNumber = MutableStateFlow<String?>(null)

    protected val selectedCarriageNumber = MutableStateFlow<String?>(null)

    protected val selectedSeatPreference = MutableStateFlow<SeatProperty?>(null)

    protected val selectedAislePreference = MutableStateFlow<SeatProperty?>(null)

    protected val selectedSeatStrategy = MutableStateFlow(PickSeatStrategy.EXACT)

    /**
     * Stays null until an option type is committed, by updateSeats for CURRENT or by
     * onConfirmSeatWarning.
     */
    val updateSeatOptionResult = MutableStateFlow<PickSeatOptionsType?>(null)

    /**
     * Compose state read directly by the UI; nothing in this class sets it.
     */
    var updateSeatMapSeatsSuccess by mutableStateOf(false)

    // Emits null and records the error when fetching the seat options fails
    protected val seatOptions =
        flow {
            // The flow is cold, so each new collector calls fetchSeatOptions again and toggles
            // isLoading again.
            isLoading.value = true
            try {
                emit(fetchSeatOptions())
            } catch (e: Exception) {
                emit(null)
                exception.value = e
            } finally {
                isLoading.value = false
            }
        }

    data class ErrorState(
        val exception: Exception?,
        val validationErrors: Set<ValidationError>
    ) {
        /**
         * A null exception falls to the else branch and gives no dialog. SeatTakenException and
         * UpdateSeatsException share one dialog, and ValidationException builds its text from
         * validationErrors rather than from the exception.
         */
        fun asDialogState(resources: Resources): GenericErrorDialogState? {
            return when (exception) {
                is BadRequestException -> {
                    GenericErrorDialogState(
                        title = resources.getString(R.string.purchase_seatSelectionScreen_seatSelectionFailedDialogTitle),
                        text = resources.getString(R.string.purchase_seatSelectionScreen_seatSelectionFailedDialogMessage)
                    )
                }
                is NotEnoughAvailableSeatsMatchingSeatPropertyException -> {
                    GenericErrorDialogState(
                        title = resources.getString(R.string.purchase_placementSelectionScreen_notEnoughAvailableSeatsMatchingSeatPropertyError_title),
                        text = resources.getString(R.string.purchase_placementSelectionScreen_notEnoughAvailableSeatsMatchingSeatPropertyError_text)
                    )
                }
                is SeatTakenException,
                is UpdateSeatsException -> {
                    GenericErrorDialogState(
                        title = resources.getString(R.string.purchase_placementSelectionScreen_seatTakenError_title),
                        text = resources.getString(R.string.purchase_placementSelectionScreen_seatTakenError_text)
                    )
                }
                is ValidationException -> {
                    GenericErrorDialogState(
                        text = validationErrors.asText(resources)
                    )
                }
                else -> exception?.asGenericErrorDialog(resources)
            }
        }
    }

    /**
     * The view model's own exception takes priority, and e is used only when the slot is null; for
     * example, a recorded ValidationException hides an e passed in by the caller.
     */
    @Composable
    protected fun errorState(e: Exception?): ErrorState {
        val exception by exception.collectAsState()
        val validationErrors by validationErrors.collectAsState()
        return ErrorState(
            exception = exception ?: e,
            validationErrors = validationErrors
        )
    }

    /**
     * Each collectAsState subscribes separately, so a change to any of the six flows triggers
     * recomposition and a new snapshot.
     */
    @Composable
    protected fun selectedOptions(): SelectedSeatOptions {
        val selectedOptionType by selectedOptionType.collectAsState()
        val selectedCarriageNumber by selectedCarriageNumber.collectAsState()
        val selectedSeatNumber by selectedSeatNumber.collectAsState()
        val selectedSeatPreference by selectedSeatPreference.collectAsState()
        val selectedAislePreference by selectedAislePreference.collectAsState()
        val selectedSeatStrategy by selectedSeatStrategy.collectAsState()

        return SelectedSeatOptions(
            type = selectedOptionType,
            carriageNumber = selectedCarriageNumber,
            seatNumber = selectedSeatNumber,
            seatPreference = selectedSeatPreference,
            aislePreference = selectedAislePreference,
            seatStrategy = selectedSeatStrategy
        )
    }

    open fun selectSeatingOption(option: PickSeatOptionsType) {
        selectedOptionType.value = option
    }

    open fun updateSelectedSeatNumber(seatNumber: String) {
        selectedSeatNumber.value = seatNumber
        // Builds a new set instead of changing the old one. If nothing is removed, the new set
        // equals the old, and StateFlow conflates it, so no emission happens.
        validationErrors.value = validationErrors.value.toMutableSet().apply {
            removeIf { it is ValidationError.SeatNumberError }
        }
    }

    open fun updateSelectedCarriageNumber(carriageNumber: String) {
        selectedCarriageNumber.value = carriageNumber
        validationErrors.value = validationErrors.value.toMutableSet().apply {
            removeIf { it is ValidationError.CarriageError }
        }
    }

    /**
     * For BY_TYPE, validation adds both preference errors together. Setting a seat preference
     * clears only FeaturePreferenceError, so PlacementPreferenceError stays until the aisle
     * preference is also set or validation runs again.
     */
    open fun updateSelectedSeatPreference(seatProperty: SeatProperty?) {
        selectedSeatPreference.value = seatProperty
        validationErrors.value = validationErrors.value.toMutableSet().apply {
            removeIf { it is ValidationError.FeaturePreferenceError }
        }
    }

    open fun updateSelectedAislePreference(seatProperty: SeatProperty?) {
        selectedAislePreference.value = seatProperty
        validationErrors.value = validationErrors.value.toMutableSet().apply {
            removeIf { it is ValidationError.PlacementPreferenceError }
        }
    }

    open fun updateSelectedSeatStrategy(seatStrategy: PickSeatStrategy) {
        selectedSeatStrategy.value = seatStrategy
    }

    fun updateSeats() {
        val selectedSeatOption = selectedOptionType.value

        // CURRENT skips validation and the network, and the result is published directly.
        if (selectedSeatOption == PickSeatOptionsType.CURRENT) {
            updateSeatOptionResult.value = selectedSeatOption
            return
        }
        if (validateSeatSearch()) {
            // Runs in viewModelScope, not moleculeScope, so the update does not depend on the
            // composition.
            viewModelScope.launch {
                isLoading.value = true

                try {
                    updateSeats(selectedSeatOption)
                } catch (e: Exception) {
                    // An HTTP 400 replaces the original exception with BadRequestException, which
                    // gives the seat-selection-failed dialog. Any other failure is logged and
                    // stored unchanged.
                    if (isBadRequest(e)) {
                        exception.value = BadRequestException("Could not update seat.")
                    } else {
                        handleUnknownException(e)
                    }
                } finally {
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * For CARRIAGE_AND_SEAT and BY_TYPE, this replaces validationErrors completely. For any other
     * option type, it leaves existing errors alone and returns true. Example: carriage "5" with no
     * seat number gives {SeatNumberError.Missing}, sets ValidationException and returns false.
     */
    private fun validateSeatSearch(): Boolean {
        if (selectedOptionType.value == PickSeatOptionsType.CARRIAGE_AND_SEAT) {
            validationErrors.value = buildSet {
                // Only null counts as missing, so an empty string from the setters passes
                // validation.
                if (selectedCarriageNumber.value == null) {
                    add(ValidationError.CarriageError.Missing)
                }

                if (selectedSeatNumber.value == null) {
                    add(ValidationError.SeatNumberError.Missing)
                }
            }

            if (validationErrors.value.isNotEmpty()) {
                exception.value = ValidationException("Could not validate carriage and seat search")
                return false
            }
        } else if (selectedOptionType.value == PickSeatOptionsType.BY_TYPE) {
            validationErrors.value = buildSet {
                // Either preference alone is enough; both errors are added only when neither is
                // chosen.
                if (selectedSeatPreference.value == null && selectedAislePreference.value == null) {
                    add(ValidationError.FeaturePreferenceError.Missing)
                    add(ValidationError.PlacementPreferenceError.Missing)
                }
            }

            if (validationErrors.value.isNotEmpty()) {
                exception.value = ValidationException("Could not validate carriage and seat search")
                return false
            }
        }

        return true
    }

    private fun handleUnknownException(e: Exception) {
        Timber.e(e)
        exception.value = e
    }

    /**
     * Returns false for anything that is not a NetworkException or has no networkError, so such
     * failures go to handleUnknownException.
     */
    protected open fun isBadRequest(exp: Exception): Boolean {
        return (exp as? NetworkException)?.networkError?.status == 400
    }

    open fun clearException() {
        exception.value = null
    }

    /**
     * Publishes the current option type without calling updateSeats again.
     */
    fun onConfirmSeatWarning() {
        updateSeatOptionResult.value = selectedOptionType.value
    }

    /**
     * Each field has its own sealed subclass, so a removeIf on the subclass type clears every
     * error for that field, including any cases added later.
     */
    sealed class ValidationError {
        sealed class CarriageError : ValidationError() {
            object Missing : CarriageError()
        }

        sealed class SeatNumberError : ValidationError() {
            object Missing : SeatNumberError()
        }

        sealed class FeaturePreferenceError : ValidationError() {
            object Missing : FeaturePreferenceError()
        }

        sealed class PlacementPreferenceError : ValidationError() {
            object Missing : PlacementPreferenceError()
        }
    }

    class BadRequestException(message: String) : Exception(message)

    class ValidationException(message: String) : Exception(message)

    class SeatWarningException(message: String) : Exception(message)

    abstract fun retryFetchSeatMap()

    abstract fun updateSeatMapSeats()

    abstract fun setSelectedPickSeatMethod(pickSeatMethod: PickSeatMethod)

    /**
     * Whatever this throws is caught by the public updateSeats and sorted by isBadRequest.
     */
    abstract suspend fun updateSeats(pickSeatOptionType: PickSeatOptionsType)

    /**
     * Called again on every collection of seatOptions; a thrown exception becomes a null emission
     * plus a recorded error.
     */
    abstract suspend fun fetchSeatOptions(): SeatOptions?

    @AssistedFactory
    interface Factory {
        /**
         * Returns the concrete PickSeatViewModel, with the PickSeatState passed in through
         * assisted injection.
         */
        fun create(
            state: PickSeatState
        ): PickSeatViewModel
    }

    companion object {
        /**
         * Builds a ViewModelProvider.Factory that always delegates to the assisted factory with
         * the same state.
         */
        fun provideFactory(
            assistedFactory: Factory,
            state: PickSeatState
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // modelClass is ignored, so the unchecked cast works only when the requested class is
            // PickSeatViewModel or one of its supertypes.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(state) as T
        }
    }
}
