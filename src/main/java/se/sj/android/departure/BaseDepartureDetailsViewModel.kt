/*
 * Holds the shared selection and validation logic for a departure's ticket offers, for both seated
 * trains and night trains. User actions such as selectNightTrainOffer, selectComfortOffer and
 * selectGenderCode write the chosen offers into saved-state-backed Compose state and clear the
 * choices that depend on them. Choosing a comfort offer triggers fetchGenderTypes, which loads
 * shared-compartment availability from the repository into a flow that nightTrainSelectionState
 * filters by comfort type and service identifier. Subclasses supply the departure and passenger
 * list and call validate before going on; validate publishes validation errors and an exception,
 * which errorState exposes to the UI.
 */
package se.sj.android.departure

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.cash.molecule.AndroidUiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.parcelize.Parcelize
import se.sj.android.departure.repository.DepartureDetailsRepository
import se.sj.android.fagus.model.journey_search.BedOffer
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.journey_search.CompartmentType
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.journey_search.GenderCode
import se.sj.android.fagus.model.journey_search.SeatOffer
import se.sj.android.fagus.model.journey_search.SharedCompartmentAvailability
import se.sj.android.fagus.model.shared.CompartmentComfort
import timber.log.Timber

@OptIn(SavedStateHandleSaveableApi::class)
abstract class BaseDepartureDetailsViewModel(
  private val repository: DepartureDetailsRepository,
  savedStateHandle: SavedStateHandle,
) : ViewModel() {
  /**
   * Runs on the Android UI dispatcher while keeping the ViewModel scope's job, so work started in
   * it is cancelled when the ViewModel is cleared.
   */
  protected val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

  /**
   * Holds the latest error shown to the UI; validate sets a ValidationException here and
   * resetException clears it back to null.
   */
  protected val exception = MutableStateFlow<Exception?>(null)

  /**
   * Holds the last result of validate; an empty set means the current selection passed.
   */
  protected val validationErrors = MutableStateFlow<Set<ValidationError>>(emptySet())

  protected val isLoading = MutableStateFlow(false)

  protected abstract val passengerListId: String?

  protected abstract val departure: Departure

  /**
   * Each selection is a Compose state stored through the SavedStateHandle, wrapped in a Parcelable
   * holder so that a null choice is saved and restored too.
   */
  protected var selectedClassOffer by savedStateHandle.saveable { mutableStateOf(SelectedClassOffer(null)) }

  protected var selectedFlexibilityOffer by savedStateHandle.saveable { mutableStateOf(SelectedFlexibilityOffer(null)) }

  /**
   * Service identifier of the shared-compartment availability picked by fetchGenderTypes; it stays
   * null until a fetch succeeds with a matching offer.
   */
  protected val nightTrainServiceIdentifier = MutableStateFlow<String?>(null)

  protected var selectedNightTrainOffer by savedStateHandle.saveable { mutableStateOf(SelectedNightTrainOffer(null)) }

  protected var selectedComfortOffer by savedStateHandle.saveable { mutableStateOf(SelectedComfortOffer(null)) }

  protected var selectedGenderCode by savedStateHandle.saveable { mutableStateOf(SelectedGenderCode(null)) }

  /**
   * Null means not loaded or reloading; a failed Result makes fetchGenderTypes try again on its
   * next call.
   */
  private val availableGenderTypes = MutableStateFlow<Result<List<SharedCompartmentAvailability>>?>(null)

  @Composable
  protected fun nightTrainSelectionState(): NightTrainOfferSelectionState {
    // Collecting both flows here makes the composable recompose when a fetch finishes.
    val genderTypes by availableGenderTypes.collectAsState()
    val serviceIdentifier by nightTrainServiceIdentifier.collectAsState()
    return NightTrainOfferSelectionState(
      nightTrainOffer = selectedNightTrainOffer.value,
      comfortOffer = selectedComfortOffer.value,
      flexibilityOffer = selectedFlexibilityOffer.value,
      genderCode = selectedGenderCode.value,
      availableGenderTypes = serviceIdentifier?.let { identifier ->
        genderTypes?.let {
          // Gender types are offered only once both the service identifier and the fetched
          // availabilities are present; otherwise the field stays null.
          findByComfortType(
            availabilities = it,
            selectedComfortType = selectedComfortOffer.value?.comfortType,
            nightTrainServiceIdentifier = identifier,
          )
        }
      }
    )
  }

  protected val seatSelectionState: SeatOfferSelectionState
    /**
     * Reading the saveable states inside a composable getter makes the caller recompose whenever
     * the class or flexibility selection changes.
     */
    @Composable get() = SeatOfferSelectionState(
      classOffer = selectedClassOffer.value,
      flexibilityOffer = selectedFlexibilityOffer.value,
    )

  @Composable
  protected fun errorState(): ErrorState {
    return ErrorState(
      exception = exception.collectAsState().value,
      validationErrors = validationErrors.collectAsState().value,
    )
  }

  fun resetException() = exception.update { null }

  /**
   * A new night train offer clears the class, comfort and flexibility choices; the gender code is
   * left as it was.
   */
  fun selectNightTrainOffer(nightTrainOffer: NightTrainOffer) {
    selectedNightTrainOffer = SelectedNightTrainOffer(nightTrainOffer)
    selectedClassOffer = SelectedClassOffer(null)
    selectedComfortOffer = SelectedComfortOffer(null)
    selectedFlexibilityOffer = SelectedFlexibilityOffer(null)
  }

  /**
   * Changing comfort clears gender and flexibility, since both depend on the compartment, and then
   * requests gender availability for the new comfort.
   */
  fun selectComfortOffer(comfortOffer: ComfortOffer) {
    selectedComfortOffer = SelectedComfortOffer(comfortOffer)
    selectedGenderCode = SelectedGenderCode(null)
    selectedFlexibilityOffer = SelectedFlexibilityOffer(null)
    fetchGenderTypes()
  }

  /**
   * Flexibility is cleared because it is chosen after the gender code.
   */
  fun selectGenderCode(genderCode: GenderCode) {
    selectedGenderCode = SelectedGenderCode(genderCode)
    selectedFlexibilityOffer = SelectedFlexibilityOffer(null)
  }


  /**
   * Example: a seated departure with a class but no flexibility yields {NoFlexibilitySelected},
   * stores it, sets a ValidationException and returns false; with both chosen it stores an empty
   * set and returns true, leaving any earlier exception in place.
   */
  protected fun validate(): Boolean {
    val validationErrors = validateSelectedOffer()
    this.validationErrors.update { validationErrors }
    if (validationErrors.isNotEmpty()) {
      exception.update { ValidationException("A validation error occured when selecting an offer.") }
    }
    return validationErrors.isEmpty()
  }

  private fun validateSelectedOffer(): Set<ValidationError> {
    // A departure counts as a night train if any leg has the "NT" brand code
    val isNightTrain = departure.isNightTrain || departure.legs.any { it.serviceType.brandCode == "NT" }
    // Night trains go through the seat, bed or missing-offer branches; every other departure needs
    // only a class and a flexibility.
    return when {
      isNightTrain -> {
        validateNightTrainOffer()
      }
      else -> {
        validateSeatOffer()
      }
    }
  }

  private fun validateSeatOffer(): Set<ValidationError> {
    return buildSet {
      if (selectedClassOffer.value == null) {
        add(ValidationError.NoClassSelected)
      }
      if (selectedFlexibilityOffer.value == null) {
        add(ValidationError.NoFlexibilitySelected)
      }
    }
  }

  private fun validateNightTrainOffer(): Set<ValidationError> {
    return buildSet {
      // A seat offer on a night train is checked like a normal seat; with no offer chosen, only
      // NoNightTrainOfferSelected is reported.
      when (selectedNightTrainOffer.value) {
        is NightTrainSeatOffer -> {
          addAll(validateSeatOffer())
        }
        is NightTrainBedOffer -> {
          addAll(validateBedOffer())
        }
        else -> {
          add(ValidationError.NoNightTrainOfferSelected)
        }
      }
    }
  }

  private fun validateBedOffer(): Set<ValidationError> {
    // Null when no comfort is chosen, which the else branch turns into NoComfortSelected.
    val isShared = selectedComfortOffer.value?.isSharedCompartment
    return buildSet {
      when {
        isShared == true -> {
          addAll(validateSharedCompartmentOffer())
        }
        isShared == false -> {
          addAll(validatePrivateCompartmentOffer())
        }
        else -> {
          add(ValidationError.NoComfortSelected)
        }
      }
    }
  }

  /**
   * Shared compartments need a gender code as well as a flexibility, so both errors can be
   * returned together.
   */
  private fun validateSharedCompartmentOffer(): Set<ValidationError> {
    return buildSet {
      if (selectedGenderCode.value == null) {
        add(ValidationError.NoGenderCodeSelected)
      }

      if (selectedFlexibilityOffer.value == null) {
        add(ValidationError.NoFlexibilitySelected)
      }
    }
  }

  private fun validatePrivateCompartmentOffer(): Set<ValidationError> {
    return buildSet {
      if (selectedFlexibilityOffer.value == null) {
        add(ValidationError.NoFlexibilitySelected)
      }
    }
  }

  fun fetchGenderTypes() {
    val currentGenderTypes = availableGenderTypes.value
    // Loads only when nothing has been loaded yet or the last attempt failed; a stored success is
    // kept and reused.
    if (currentGenderTypes == null || currentGenderTypes.isFailure) {
      selectedComfortOffer.value?.let { comfortOffer ->
        // Use the first flexibility level that has an offer id
        val lowestFlex = when {
          // Example: if noFlex has no offer id and semiFlex has one, semiFlex is picked; if none
          // of the three has an id, the function returns without fetching.
          comfortOffer.noFlex.offerId != null -> comfortOffer.noFlex
          comfortOffer.semiFlex.offerId != null -> comfortOffer.semiFlex
          comfortOffer.fullFlex.offerId != null -> comfortOffer.fullFlex
          else -> return
        }
        // The flow is set to null before launching, so observers see no availability until the new
        // result arrives; if passengerListId is null, the flow stays null.
        lowestFlex.offerId?.let { offerId ->
          availableGenderTypes.update { null }
          viewModelScope.launch {
            availableGenderTypes.update {
              // On success, picks the first availability whose service identifier matches an offer
              // of the chosen flexibility that requires a gender type, or null when none does; a
              // failure is stored as it is.
              passengerListId?.let { passengerListId ->
                repository.getAvailableCompartmentTypes(
                  passengerListId = passengerListId,
                  offerId = offerId,
                )
                  .onSuccess { availabilities ->
                    nightTrainServiceIdentifier.value =
                      availabilities.firstOrNull { availability ->
                        lowestFlex.offerInformation.any { offer ->
                          offer.genderTypeRequired && offer.serviceIdentifier == availability.serviceIdentifier
                        }
                      }?.serviceIdentifier
                  }
              }
            }
          }

        }
      }
    }
  }

  private fun findByComfortType(
    availabilities: Result<List<SharedCompartmentAvailability>>,
    selectedComfortType: CompartmentComfort?,
    nightTrainServiceIdentifier: String,
  ): Result<SharedCompartmentAvailability>? {
    // Returns null when no comfort is chosen. Inside a successful result, it keeps the
    // availabilities for the given service and takes the one whose compartment type fits the
    // comfort: Couchette matches CouchetteShared and Sleeper matches SleeperSecondShared. With no
    // match it returns a placeholder with an Unknown type and no gender types; a failure is logged
    // and passed through unchanged.
    val selectedAvailability = selectedComfortType?.let {
      availabilities
        .map { availabilities ->
          availabilities.filter { it.serviceIdentifier == nightTrainServiceIdentifier }
            .firstOrNull { compartmentType ->
              when (compartmentType.compartmentType) {
                CompartmentType.Couchette -> selectedComfortType == CompartmentComfort.CouchetteShared
                CompartmentType.Sleeper -> selectedComfortType == CompartmentComfort.SleeperSecondShared
                is CompartmentType.Unknown -> false
              }
            } ?: SharedCompartmentAvailability(
              serviceIdentifier = nightTrainServiceIdentifier,
              compartmentType = CompartmentType.Unknown(
                type = "Unknown",
              ),
              genderTypes = emptyList()
            )
        }
        .onFailure { exception ->
          Timber.e(exception)
        }
    }
    return selectedAvailability
  }

  abstract fun selectClass(classOffer: ClassOffer)

  abstract fun selectFlexibility(flexibilityOffer: FlexibilityOffer)

  /**
   * Parcelable holders let the saveable delegates above write each nullable selection into the
   * saved state.
   */
  @Parcelize
  data class SelectedClassOffer(val value: ClassOffer?) : Parcelable

  @Parcelize
  data class SelectedFlexibilityOffer(val value: FlexibilityOffer?) : Parcelable

  @Parcelize
  data class SelectedComfortOffer(val value: ComfortOffer?) : Parcelable

  @Parcelize
  data class SelectedGenderCode(val value: GenderCode?) : Parcelable

  @Parcelize
  data class SelectedNightTrainOffer(val value: NightTrainOffer?) : Parcelable

  /**
   * Base for the two kinds of night train choice; validateNightTrainOffer branches on which
   * subclass is selected.
   */
  sealed class NightTrainOffer(
    open val isSelected: Boolean,
    open val imageUrl: String? = null,
  ) : Parcelable

  @Parcelize
  data class NightTrainSeatOffer(
    override val isSelected: Boolean,
    val seatOffer: SeatOffer,
  ) : NightTrainOffer(isSelected)

  @Parcelize
  data class NightTrainBedOffer(
    override val isSelected: Boolean,
    val bedOffer: BedOffer,
    override val imageUrl: String? = null,
  ) : NightTrainOffer(isSelected, imageUrl)

  /**
   * Snapshot of the exception and validation errors that errorState builds for the UI.
   */
  data class ErrorState(
    val exception: Exception?,
    val validationErrors: Set<ValidationError>,
  )

  data class SeatOfferSelectionState(
    val classOffer: ClassOffer?,
    val flexibilityOffer: FlexibilityOffer?,
  )

  /**
   * Collected by the validate helpers; several can be present at once.
   */
  sealed class ValidationError {
    object NoClassSelected : ValidationError()
    object NoFlexibilitySelected : ValidationError()
    object NoNightTrainOfferSelected : ValidationError()
    object NoComfortSelected : ValidationError()
    object NoGenderCodeSelected : ValidationError()
  }

  class ValidationException(message: String) : Exception(message)

  /**
   * Combined night train selection built by nightTrainSelectionState on each recomposition.
   */
  data class NightTrainOfferSelectionState(
    val nightTrainOffer: NightTrainOffer?,
    val comfortOffer: ComfortOffer?,
    val flexibilityOffer: FlexibilityOffer?,
    val genderCode: GenderCode?,
    val availableGenderTypes: Result<SharedCompartmentAvailability>?,
  )

  @Parcelize
  data class AvailableGenderTypes(val value: Result<List<SharedCompartmentAvailability>>?) : Parcelable
}
