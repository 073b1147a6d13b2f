/*
 * Drives the screen for adding or editing one passenger of a PickPassengerState. A set of
 * MutableStateFlows holds the draft Passenger, its errors, the open dialog and the loading flags.
 * A Molecule composition in uiState combines them with the purchase config into one UiState on
 * every change. Most public methods only change those flows. Card searches run in jobs that cancel
 * any earlier search of the same kind and merge their result into the draft through
 * updatePassengerFromSearchResult. The draft reaches PickPassengerState only when addPassenger
 * validates it and then adds or updates it, or when removePassenger drops it; both set
 * completeSignal.
 */
package se.sj.android.purchase.pick_passenger

import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.fagus.common.LoggedInPassengerPreferences
import se.sj.android.fagus.model.journey_search.CardConfig
import se.sj.android.fagus.model.journey_search.CardConfigType
import se.sj.android.fagus.model.journey_search.PassengerCategoryOption
import se.sj.android.fagus.model.journey_search.PurchaseConfig
import se.sj.android.fagus.model.shared.LoyaltyCard
import se.sj.android.fagus.model.shared.LoyaltyCardSearchResult
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassRole
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.purchase.common.util.getTravelPassRole
import se.sj.android.purchase.config.PurchaseConfigRepository
import se.sj.android.purchase.pick_passenger.repository.PickPassengerRepository
import se.sj.android.purchase.pick_passenger.repository.SearchCustomerCardResult
import se.sj.android.purchase.pick_passenger.state.PickPassengerState
import se.sj.android.purchase.pick_passenger.ui.AddPassengerDialog
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError
import se.sj.android.purchase.pick_passenger.validation.isValidSJPrioNumber
import se.sj.android.purchase.pick_passenger.validation.isValidTravelPassNumber
import se.sj.android.purchase.pick_passenger.validation.validateCategoryAndAge
import se.sj.android.purchase.pick_passenger.validation.validatePassengerForm
import se.sj.android.ui.compose.components.CallbackSignal
import timber.log.Timber

/**
 * True only for a ChildAndYouth passenger whose age is known and under 2. Age 1 gives true; age 2
 * or a null age gives false, and so does age 1 with category Adult.
 */
internal val Passenger.canBeChildInLap: Boolean get() {
    val age = passengerCategory.age
    return age != null
        && age < 2
        && passengerCategory.categoryType == PassengerCategoryType.ChildAndYouth
}

/**
 * Built through Factory from three runtime values: the shared PickPassengerState, the id of the
 * passenger being edited (null for a new passenger), and a passenger number that is copied into
 * UiState, where null becomes 0. The other dependencies are injected.
 */
class AddPassengerViewModel
@AssistedInject
constructor(
    internal val repository: PickPassengerRepository,
    @Assisted private val state: PickPassengerState,
    @Assisted private val passengerId: String?,
    @Assisted private val passengerNumber: Int?,
    private val configRepository: PurchaseConfigRepository,
    private val loggedInPassengerPreferences: LoggedInPassengerPreferences,
    private val customerRepository: CustomerRepository,
) : ViewModel() {

    // Runs the Molecule composition inside the view model's job, so it stops when viewModelScope
    // is cancelled. RecompositionMode.ContextClock takes its frame clock from the coroutine
    // context, and AndroidUiDispatcher.Main supplies that clock.
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    // Set only by refreshConfig, and only while the config reload runs.
    private val isLoading = MutableStateFlow(false)
    // Holds the last failure from refreshConfig and is shown through UiState.exception.
    private val exception = MutableStateFlow<Exception?>(null)
    internal val dialogState = MutableStateFlow<AddPassengerDialog?>(null)
    // Current validation and search errors. addPassenger replaces the whole list. Each field edit
    // removes only its own error type, and searches append.
    internal val errors = MutableStateFlow(listOf<AddPassengerError>())

    // The draft being edited. It starts as the stored passenger when passengerId finds one,
    // otherwise as Passenger.default.
    internal val passenger =
        MutableStateFlow(passengerId?.let { state.getPassenger(it) } ?: Passenger.default)
    // Written during composition by categoryState. addPassenger, updateSelectedCategory and
    // getCustomerCardPassengerType read it, so until a config has been composed they see an empty
    // list. The first two then fall back to ages 0 to 120, and the last finds no match.
    private val passengerCategoryOptions = mutableStateOf(listOf<PassengerCategoryOption>())

    // Cached by sjPrioPrefix during composition so that searchSJPrio can build the full card
    // number outside composition. It stays empty until then, and also when the config has no
    // SjPrio card.
    private val sjPrioPrefix = mutableStateOf("")
    // Digits the user has typed, at most 8. It starts as the stored card number without its
    // prefix, or null when the passenger has no loyalty card. When it is null, sjPrioState shows
    // the number taken from the passenger's card instead.
    internal val sjPrioNumber = MutableStateFlow(passenger.value.loyaltyCard?.cardNumber?.withoutPrefix())
    // True while an SJPrio search runs; AddPassengerViewModelSearchSJPrioClosure1x2 sets it and
    // clears it.
    internal val sjPrioLoading = MutableStateFlow(false)

    // The full SJPrio number from the last successful SJPrio search, passed on to UiState.
    internal val importedSJPrioNumber = MutableStateFlow<String?>(null)

    // Starts from the stored passenger's isSaved flag. Name edits and a successful SJPrio search
    // turn it on.
    internal val shouldSavePassenger = MutableStateFlow(passenger.value.isSaved)

    // Decides whether addPassenger adds the passenger or updates it.
    private val isNewPassenger = passengerId == null

    // True while the job started by onFindTravelPassInstance runs.
    private val isFetchingTravelPass = MutableStateFlow(false)
    // Passes found by travel pass searches, plus the passenger's own passes that
    // availableTravelPasses adds to it.
    private val searchedTravelPasses = MutableStateFlow<Set<TravelPassInstance>>(setOf())
    private val persistedTravelPasses = repository.persistedTravelPasses

    // Union of the passenger's own passes, the repository's persisted passes and the searched
    // passes, with expired passes dropped. It is collected eagerly from the start, with an empty
    // set as the initial value. addPassenger stores a snapshot of this value on the passenger.
    private val availableTravelPasses: StateFlow<Set<TravelPassInstance>> =
        combine(searchedTravelPasses, persistedTravelPasses, passenger) {
            // The lambda also adds to searchedTravelPasses every passenger pass whose id is not
            // among the persisted ones. That update triggers combine again, but once the set stops
            // changing the StateFlow ignores the equal value and the cycle ends.
            searched,
            travelPasses,
            passengerInScope,
            ->
            searchedTravelPasses.update { travelPassesList ->
                travelPassesList +
                        passengerInScope.availableTravelPasses
                            .filterNot { availableTravelPass ->
                                travelPasses.any { persistedTravelPass ->
                                    persistedTravelPass.id == availableTravelPass.id
                                }
                            }
            }
            (passengerInScope.availableTravelPasses + travelPasses + searched)
                .filterNot(TravelPassInstance::hasExpired)
                .toSet()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, setOf())

    // Toggled on after a travel pass search has merged its result.
    val travelPassFetchedSignal = CallbackSignal<Boolean>()
    // Toggled on by onAddInterRailReference when a non-blank reference is present.
    val interRailValidatedSignal = CallbackSignal<Boolean>()
    // Set to true when addPassenger succeeds or when removePassenger runs; nothing in this class
    // sets it back.
    val completeSignal = MutableStateFlow(false)

    // Recomposes whenever a collected flow or a snapshot state it reads changes, and each
    // recomposition emits a new UiState. The helper composables also write the sjPrioPrefix and
    // passengerCategoryOptions caches that the non-composable methods rely on.
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
        val loading by isLoading.collectAsState()
        val currentException by exception.collectAsState()
        val currentDialog by dialogState.collectAsState()
        val currentErrors by errors.collectAsState()
        val savePassenger by shouldSavePassenger.collectAsState()
        val currentPassenger by passenger.collectAsState()
        val importedNumber by importedSJPrioNumber.collectAsState()
        // May be null. Every value derived from it then falls back: an empty prefix, empty
        // category and special-need lists, and no travel pass types.
        val config = configRepository.config()
        // Built first because showNameInput depends on it: a passenger who has a loyalty card gets
        // no name input.
        val prioState = sjPrioState(
            prefix = config?.let { sjPrioPrefix(it) } ?: "",
            passenger = currentPassenger,
            errors = currentErrors,
        )
        val cardTypes = config?.let { travelPassTypes(it) } ?: listOf()
        UiState(
            isLoading = loading,
            exception = currentException,
            hasUnsavedChanges = hasUnsavedChanges(currentPassenger),
            dialogState = currentDialog,
            isNewPassenger = isNewPassenger,
            passengerNumber = passengerNumber ?: 0,
            showNameInput = !prioState.isSJPrioPassenger,
            categoryState =
                categoryState(
                    config,
                    currentPassenger,
                    currentErrors,
                ),
            sjPrioState = prioState,
            importedSJPrioNumber = importedNumber,
            travelPassState =
                travelPassState(
                    travelPassTypes = cardTypes,
                    passenger = currentPassenger,
                    ageErrors = currentErrors,
                ),
            nameState =
                nameState(
                    passenger = currentPassenger,
                    errors = currentErrors,
                ),
            specialNeedState =
                specialNeedState(
                    config = config,
                    passenger = currentPassenger,
                ),
            shouldSavePassenger = savePassenger,
            isSignedInPassenger = isLoggedInPassenger(currentPassenger),
            canBeChildInLap = currentPassenger.canBeChildInLap,
            interRailState = interRailState(
                passenger = currentPassenger,
                errors = currentErrors,
            ),
            customerId = currentPassenger.customerId,
        )
    }

    // Returns the prefix of the first SjPrio card in the config, or null when there is none. It
    // also caches that prefix in sjPrioPrefix, using an empty string when none exists, for
    // searchSJPrio.
    @Composable
    private fun sjPrioPrefix(config: PurchaseConfig): String? {
        val config = config.cards.firstOrNull { it.type == CardConfigType.SjPrio }
        sjPrioPrefix.value = config?.prefix.orEmpty()
        return config?.prefix
    }

    // Card configs offered as travel pass types: every card except the SjPrio card and cards of
    // Unknown type.
    @Composable
    private fun travelPassTypes(config: PurchaseConfig): List<CardConfig> {
        return config.cards.filterNot {
            it.type is CardConfigType.SjPrio || it.type is CardConfigType.Unknown
        }
    }

    // Snapshot of the whole screen, rebuilt on every recomposition of uiState.
    data class UiState(
        val isLoading: Boolean,
        val exception: Exception?,
        val hasUnsavedChanges: Boolean,
        val dialogState: AddPassengerDialog?,
        val isNewPassenger: Boolean,
        val passengerNumber: Int,
        val showNameInput: Boolean,
        val categoryState: CategoryState,
        val sjPrioState: SJPrioState,
        val importedSJPrioNumber: String?,
        val travelPassState: TravelPassState,
        val nameState: NameState,
        val specialNeedState: SpecialNeedState,
        val shouldSavePassenger: Boolean,
        val isSignedInPassenger: Boolean,
        val canBeChildInLap: Boolean,
        val interRailState: InterRailState,
        val customerId: String?,
    ) {
        companion object {
            /**
             * Builds a sample state with fixed defaults: passenger number 1, an age range of 0 to
             * 120, no loading and no unsaved changes. The given errors are split by type into the
             * matching sections.
             */
            fun preview(
                isNewPassenger: Boolean,
                dialogState: AddPassengerDialog? = null,
                errors: List<AddPassengerError> = listOf(),
                selectedCategory: PassengerCategoryType = PassengerCategoryType.Adult,
                selectedAge: Int? = null,
                isSJPrioPassenger: Boolean = false,
                sjPrioNumber: String = "",
                firstName: String = "",
                lastName: String = "",
                selectedSpecialNeed: SpecialNeed? = null,
                shouldSavePassenger: Boolean = false,
                isSignedInPassenger: Boolean = false,
                canPassengerBeChildInLap: Boolean = false,
                interRailReference: String? = null,
                hasEmployeeTravelPass: Boolean = false,
            ) = UiState(
                isLoading = false,
                exception = null,
                hasUnsavedChanges = false,
                dialogState = dialogState,
                isNewPassenger = isNewPassenger,
                passengerNumber = 1,
                showNameInput = !isSJPrioPassenger,
                categoryState =
                    CategoryState(
                        categoryOptions = PassengerCategoryOption.previewList,
                        selectedCategory = selectedCategory,
                        minAge = 0,
                        maxAge = 120,
                        selectedAge = selectedAge,
                        ageErrors = errors.filterIsInstance<AddPassengerError.AgeError>(),
                        isCategoryAndAgeLocked = false,
                    ),
                sjPrioState = SJPrioState(
                    loading = false,
                    error = errors.filterIsInstance<AddPassengerError.SJPrioError>().firstOrNull(),
                    isSJPrioPassenger = isSJPrioPassenger,
                    prefix = "97522102",
                    number = sjPrioNumber,
                    shouldEarnPoints = true,
                ),
                importedSJPrioNumber = null,
                travelPassState = TravelPassState(
                    selectedTravelPass = TravelPassInstance.preview(),
                    availableTravelPasses = setOf(),
                    travelPassTypes = listOf(),
                    travelPassError = errors.filterIsInstance<AddPassengerError.TravelPassError>()
                        .firstOrNull(),
                    isFetchingTravelPass = false,
                    hasEmployeeCard = hasEmployeeTravelPass,
                ),
                nameState =
                    NameState(
                        firstName = firstName,
                        lastName = lastName,
                        profileName = null,
                        firstNameErrors =
                            errors.filterIsInstance<AddPassengerError.FirstNameError>(),
                        lastNameErrors = errors.filterIsInstance<AddPassengerError.LastNameError>(),
                    ),
                specialNeedState =
                    SpecialNeedState(
                        specialNeeds = SpecialNeed.previewList,
                        selectedSpecialNeed = selectedSpecialNeed,
                    ),
                shouldSavePassenger = shouldSavePassenger,
                isSignedInPassenger = isSignedInPassenger,
                canBeChildInLap = canPassengerBeChildInLap,
                interRailState = InterRailState(
                    interRailReference = interRailReference,
                    interRailError = null,
                ),
                customerId = null,
            )
        }
    }

    // minAge and maxAge are the age range of the selected category. isCategoryAndAgeLocked means a
    // found travel pass fixes both values.
    data class CategoryState(
        val categoryOptions: List<PassengerCategoryOption>,
        val selectedCategory: PassengerCategoryType,
        val minAge: Int,
        val maxAge: Int,
        val selectedAge: Int?,
        val ageErrors: List<AddPassengerError.AgeError>,
        val isCategoryAndAgeLocked: Boolean,
    )

    // Everything the travel pass section needs, including the searched and persisted passes and
    // whether any of them is an employee card.
    data class TravelPassState(
        val selectedTravelPass: TravelPassInstance?,
        val availableTravelPasses: Set<TravelPassInstance>,
        val travelPassTypes: List<CardConfig>,
        val travelPassError: AddPassengerError.TravelPassError?,
        val isFetchingTravelPass: Boolean,
        val hasEmployeeCard: Boolean,
    )

    // Finds the config option for the passenger's current category to get its age range,
    // defaulting to 0 and 120 when the config or the option is missing. It also caches the option
    // list for the non-composable methods.
    @Composable
    private fun categoryState(
        config: PurchaseConfig?,
        passenger: Passenger,
        ageErrors: List<AddPassengerError>,
    ): CategoryState {
        val passengerCategoryOption =
            config?.passengerCategoryOptions?.firstOrNull { it.type == passenger.passengerCategory.categoryType }
        passengerCategoryOptions.value = config?.passengerCategoryOptions ?: listOf()
        /**
         * Category and age are locked only for the holder of a personal pass that is not an
         * employee card. A holder with an employee card, or a companion on a personal pass, can
         * still edit them.
         */
        return CategoryState(
            categoryOptions = config?.passengerCategoryOptions ?: listOf(),
            selectedCategory = passenger.passengerCategory.categoryType,
            minAge = passengerCategoryOption?.minAge ?: 0,
            maxAge = passengerCategoryOption?.maxAge ?: 120,
            selectedAge = passenger.passengerCategory.age,
            ageErrors = ageErrors.filterIsInstance<AddPassengerError.AgeError>(),
            isCategoryAndAgeLocked = passenger.travelPassRole == TravelPassRole.Holder &&
                    passenger.travelPass?.let { it.isPersonal && !it.isEmployeeCard } ?: false,
        )
    }

    // Shows the typed digits while there are any, otherwise the number taken from the passenger's
    // loyalty card. Only the first SJPrio error is shown.
    @Composable
    private fun sjPrioState(
        prefix: String,
        passenger: Passenger,
        errors: List<AddPassengerError>,
    ) = SJPrioState(
        loading = sjPrioLoading.collectAsState().value,
        error = errors.filterIsInstance<AddPassengerError.SJPrioError>().firstOrNull(),
        isSJPrioPassenger = passenger.loyaltyCard != null,
        prefix = prefix,
        number = sjPrioNumber.collectAsState().value
            ?: passenger.getSjPrioNumber(),
        shouldEarnPoints = passenger.shouldEarnPrioPoints,
    )

    // profileName is present only when both first and last name are non-null; the editable fields
    // use empty strings instead of null.
    @Composable
    private fun nameState(
        passenger: Passenger,
        errors: List<AddPassengerError>,
    ) = NameState(
        firstName = passenger.firstName ?: "",
        lastName = passenger.lastName ?: "",
        profileName = passenger.getProfileName(),
        firstNameErrors = errors.filterIsInstance<AddPassengerError.FirstNameError>(),
        lastNameErrors = errors.filterIsInstance<AddPassengerError.LastNameError>(),
    )

    // Offers the config's special needs, or none when no config has loaded.
    @Composable
    private fun specialNeedState(
        config: PurchaseConfig?,
        passenger: Passenger,
    ) = SpecialNeedState(
        specialNeeds = config?.specialNeeds.orEmpty(),
        selectedSpecialNeed = passenger.specialNeed,
    )

    // Reads availableTravelPasses as state. hasEmployeeCard is true if any available pass is an
    // employee card, not only the selected one. The list passed as ageErrors holds all errors, and
    // only the first TravelPassError is kept.
    @Composable
    private fun travelPassState(
        travelPassTypes: List<CardConfig>,
        passenger: Passenger,
        ageErrors: List<AddPassengerError>,
    ): TravelPassState {
        val allTravelPasses = availableTravelPasses.collectAsState().value
        return TravelPassState(
            selectedTravelPass = passenger.travelPass,
            availableTravelPasses = allTravelPasses,
            travelPassTypes = travelPassTypes,
            travelPassError =
                ageErrors.filterIsInstance<AddPassengerError.TravelPassError>().firstOrNull(),
            isFetchingTravelPass = isFetchingTravelPass.collectAsState().value,
            hasEmployeeCard = allTravelPasses.any { it.category == TravelPassCategory.EmployeeCard },
        )
    }

    data class InterRailState(
        val interRailReference: String?,
        val interRailError: AddPassengerError.EmptyInterRailReference?,
    )

    // Only the empty-reference error is shown here; other errors belong to other sections.
    @Composable
    private fun interRailState(
        passenger: Passenger,
        errors: List<AddPassengerError>,
    ) = InterRailState(
        interRailReference = passenger.interRailReference,
        interRailError = errors.filterIsInstance<AddPassengerError.EmptyInterRailReference>()
            .firstOrNull(),
    )

    data class NameState(
        val firstName: String,
        val lastName: String,
        val profileName: Pair<String, String>?,
        val firstNameErrors: List<AddPassengerError.FirstNameError>,
        val lastNameErrors: List<AddPassengerError.LastNameError>,
    )

    // Reads the stored passenger again on every call, or uses Passenger.default for a new one, and
    // reports any difference from the draft. For a new passenger, any change away from the default
    // counts.
    @Composable
    private fun hasUnsavedChanges(passenger: Passenger) =
        (passengerId?.let(state::getPassenger) ?: Passenger.default) != passenger

    data class SJPrioState(
        val loading: Boolean,
        val error: AddPassengerError.SJPrioError?,
        val isSJPrioPassenger: Boolean,
        val prefix: String,
        val number: String,
        val shouldEarnPoints: Boolean,
    )

    data class SpecialNeedState(
        val specialNeeds: List<SpecialNeed>,
        val selectedSpecialNeed: SpecialNeed?,
    )

    // Closes any open dialog, then reloads the config. isLoading is cleared in finally whether the
    // reload succeeds or fails; a failure is logged and exposed through exception.
    fun refreshConfig() {
        dismissDialog()
        viewModelScope.launch {
            isLoading.update { true }
            try {
                configRepository.update()
            } catch (exception: Exception) {
                Timber.e(exception)
                this@AddPassengerViewModel.exception.update { exception }
            } finally {
                isLoading.update { false }
            }
        }
    }

    fun dismissDialog() = dialogState.update { null }

    // Holds the running addPassenger coroutine. The guard below checks isActive, so a finished job
    // left in this field does not block a later call.
    private var addPassengerJob: Job? = null
    // A call made while a run is still active returns at once, so repeated taps store the
    // passenger only once.
    fun addPassenger() {
        if (addPassengerJob?.isActive == true) return

        addPassengerJob = viewModelScope.launch {
            try {
                // The age range used for validation comes from the cached option list; if no
                // option matches the category, 0 to 120 is used.
                val passengerCategoryOption =
                    passengerCategoryOptions.value.firstOrNull { it.type == passenger.value.passengerCategory.categoryType }
                val validatedErrors = validatePassengerForm(
                    passenger.value.loyaltyCard != null,
                    passenger.value.passengerCategory.categoryType,
                    passenger.value.passengerCategory.age,
                    passengerCategoryOption?.minAge ?: 0,
                    passengerCategoryOption?.maxAge ?: 120,
                    passenger.value.firstName.orEmpty(),
                    passenger.value.lastName.orEmpty(),
                    shouldSavePassenger.value,
                    passenger.value.interRailReference,
                )

                // Replaces every error, including search errors, with the validation result. Any
                // error opens the validation dialog and stops here.
                errors.update { validatedErrors }
                if (validatedErrors.isNotEmpty()) {
                    dialogState.update { AddPassengerDialog.ValidationError }
                } else {
                    // For the signed-in customer, category, age, special need and the points
                    // choice are also written to loggedInPassengerPreferences.
                    if (isLoggedInPassenger(passenger.value)) {
                        loggedInPassengerPreferences
                            .setCategory(
                                passenger.value.passengerCategory.categoryType
                                    .type,
                            )
                        loggedInPassengerPreferences.setAge(passenger.value.passengerCategory.age)
                        loggedInPassengerPreferences.setSpecialNeed(passenger.value.specialNeed?.type)
                        loggedInPassengerPreferences.setShouldEarnPrioPoints(
                            passenger.value.shouldEarnPrioPoints,
                        )
                    }

                    // A new passenger gets a random UUID and an existing one keeps its id. The
                    // current available passes are attached. isSaved is never turned off: once it
                    // is true it stays true.
                    passenger.update {
                        it.copy(
                            id = passengerId ?: UUID.randomUUID().toString(),
                            availableTravelPasses = availableTravelPasses.value,
                            isSaved = shouldSavePassenger.value || passenger.value.isSaved,
                        )
                    }

                    // Must come after the copy above so that the state receives the passenger with
                    // its id and passes.
                    if (isNewPassenger) {
                        state.addPassenger(passenger.value)
                    } else {
                        state.updatePassenger(passenger.value)
                    }

                    // The signed-in customer is never saved through the repository, even when
                    // saving is on.
                    if (shouldSavePassenger.value && !isLoggedInPassenger(passenger.value)) {
                        repository.savePassenger(passenger.value)
                    }

                    completeSignal.update { true }
                }
            } finally {
                // Runs however the coroutine ends, so a later call can start a new run.
                addPassengerJob = null
            }
        }
    }

    fun showRemovePassengerWarning() = dialogState.update { AddPassengerDialog.RemovePassenger }

    // Removes the passenger from the state only when an existing one is being edited. For a new
    // passenger nothing was stored, but completeSignal is still set.
    fun removePassenger() {
        dialogState.update { null }
        passengerId?.let(state::removePassenger)
        completeSignal.update { true }
    }

    // The category always changes; only the handling of the age error differs. The current age is
    // checked against the new category's range from the cached options.
    fun updateSelectedCategory(category: PassengerCategoryType) {
        viewModelScope.launch {
            val passengerCategoryOption =
                passengerCategoryOptions.value.firstOrNull { it.type == category }
            val ageError =
                validateCategoryAndAge(
                    category,
                    passenger.value.passengerCategory.age,
                    passengerCategoryOption?.minAge ?: 0,
                    passengerCategoryOption?.maxAge ?: 120,
                )

            // InvalidAge replaces the whole error list with that single error. Any other result
            // removes only the age errors and keeps the rest.
            if (ageError == AddPassengerError.AgeError.InvalidAge) {
                errors.update { listOf(ageError) }
                passenger.update {
                    it.copy(
                        passengerCategory =
                            it.passengerCategory.copy(categoryType = category),
                    )
                }
            } else {
                passenger.update {
                    it.copy(
                        passengerCategory =
                            it.passengerCategory.copy(
                                categoryType = category,
                            ),
                    )
                }
                errors.update { it.filterNot { it is AddPassengerError.AgeError } }
            }
        }
    }

    // Stores the age without checking it. The age errors cleared here come back only when
    // addPassenger or updateSelectedCategory validates again.
    fun updateSelectedAge(age: Int?) {
        passenger.update {
            it.copy(
                passengerCategory =
                    it.passengerCategory.copy(
                        age = age,
                    ),
            )
        }
        errors.update { it.filterNot { it is AddPassengerError.AgeError } }
    }

    // Input that contains any non-digit is ignored, and the field keeps its previous value. Digit
    // input is cut to its first 8 characters, so 123456789 becomes 12345678.
    fun updateSJPrioNumber(number: String) {
        if (TextUtils.isDigitsOnly(number)) {
            sjPrioNumber.update { number.take(8) }
            errors.update { it.filterNot { it is AddPassengerError.SJPrioError } }
        }
    }

    // The current SJPrio search, kept so that a newer search can cancel it.
    private var findSJPrioJob: Job? = null
    // Builds the full number from the cached prefix and the typed digits. A valid number clears
    // SJPrio errors, cancels any running SJPrio search and starts a new one as a child of this
    // coroutine. An invalid number appends InvalidSJPrioNumber, so each failed attempt adds
    // another entry until updateSJPrioNumber clears them.
    fun searchSJPrio() {
        viewModelScope.launch {
            val fullCardNumber = sjPrioPrefix.value + sjPrioNumber.value
            if (fullCardNumber.isValidSJPrioNumber()) {
                errors.update { it.filterNot { it is AddPassengerError.SJPrioError } }
                cancelFindSJPrio()
                findSJPrioJob = launch(
                    block = AddPassengerViewModelSearchSJPrioClosure1x2(this@AddPassengerViewModel, fullCardNumber),
                )
            } else {
                errors.update { it + AddPassengerError.SJPrioError.InvalidSJPrioNumber }
            }
        }
    }

    // The current travel pass search, kept so that a newer search can cancel it.
    private var findTravelPassJob: Job? = null
    // The full number is the card config's prefix followed by the typed number. Errors from
    // earlier attempts are cleared before this attempt reports anything.
    fun onFindTravelPassInstance(cardNumber: String, cardConfig: CardConfig) {
        val fullCardNumber = cardConfig.prefix + cardNumber
        clearFindTravelPassError()
        if (fullCardNumber.isValidTravelPassNumber(cardConfig)) {
            cancelFindTravelPassJob()
            findTravelPassJob =
                viewModelScope.launch {
                    isFetchingTravelPass.update { true }
                    try {
                        val loyaltyCardNumber = passenger.value.loyaltyCard?.cardNumber
                        // Passes the draft's loyalty card number, which may be null, first and the
                        // full travel pass number second.
                        val searchResult = repository.cardSearch(loyaltyCardNumber, fullCardNumber)
                        // The result is merged into the draft before the found pass is added to
                        // the searched set.
                        updatePassengerFromSearchResult(searchResult)
                        // The found pass is added only if no searched pass has the same id, so
                        // searching the same card twice does not list it twice.
                        searchedTravelPasses.update {
                            val newTravelPasses = it.toMutableSet()
                            searchResult.travelPassInstance?.takeIf { newTravelPass ->
                                it.none { it.id == newTravelPass.id }
                            }?.also { newTravelPasses += it }
                            newTravelPasses
                        }

                        travelPassFetchedSignal.toggleOn(true)
                    } catch (exception: CancellationException) {
                        // A cancelled search is dropped without an error.
                    } catch (exception: NetworkException) {
                        // A customer-mismatch response gets its own error and opens the validation
                        // dialog; any other network failure counts as not found.
                        if (exception.isCustomerDoesNotMatch()) {
                            errors.update { it + AddPassengerError.TravelPassError.TravelPassAndSJPrioNotMatching }
                            dialogState.update { AddPassengerDialog.ValidationError }
                        } else {
                            errors.update { it + AddPassengerError.TravelPassError.TravelPassNumberNotFound }
                        }
                    } catch (exception: Exception) {
                        Timber.e(exception)
                        errors.update { it + AddPassengerError.TravelPassError.TravelPassNumberNotFound }
                    }
                    // Reached after success and after every caught exception, including a
                    // cancellation, so the fetching flag is cleared in those cases.
                    isFetchingTravelPass.update {
                        false
                    }
                }
        } else {
            errors.update { it + AddPassengerError.TravelPassError.InvalidTravelPassNumber }
        }
    }

    // A case-insensitive substring test on the message of the wrapped response exception; a null
    // message gives false.
    internal fun NetworkException.isCustomerDoesNotMatch(): Boolean {
        return responseException.message?.contains("Customer does not match", true) == true
    }

    private fun LoyaltyCardSearchResult.asLoyaltyCard(): LoyaltyCard {
        return LoyaltyCard(this.cardNumber, this.memberLevel)
    }

    // Used by both the SJPrio search and the travel pass search. The travel pass role is worked
    // out against the other passengers in the state, and only when a pass was found.
    internal fun updatePassengerFromSearchResult(searchResult: SearchCustomerCardResult) {
        passenger.update { current: Passenger ->
            val travelPassRole =
                searchResult.travelPassInstance?.let { travelPass ->
                    getTravelPassRole(current, travelPass, state.passengers)
                }
            // travelPassRole can be non-null only when a pass was found, because it is computed
            // inside a let on the pass.
            if (searchResult.travelPassInstance != null && travelPassRole != TravelPassRole.Holder) {
                // Not the holder of the found travel pass: only update travel pass and role.
                current.copy(
                    travelPass = searchResult.travelPassInstance,
                    travelPassRole = travelPassRole,
                )
            } else {
                // Otherwise the passenger is the travel pass holder or the SJPrio cardholder,
                // so the profile is taken from the search result.
                val passengerCategoryType = getPassengerCategory(searchResult).let {
                    // A holder type of Unknown is treated as Adult. A null type, from no pass or a
                    // holder without a type, falls through to the member-age lookup and then to
                    // the current category.
                    if (it is PassengerCategoryType.Unknown) PassengerCategoryType.Adult else it
                }

                // Replaces the whole profile. Names, customer id and loyalty card come from the
                // result, so a result without a loyalty card clears the passenger's card. The age
                // becomes the member's age, or else the holder's age, or else null. Earning points
                // is switched back on.
                current.copy(
                    customerId = searchResult.customerId,
                    passengerCategory =
                        PassengerCategory(
                            categoryType =
                                passengerCategoryType ?: getCustomerCardPassengerType(
                                    searchResult,
                                )
                                    ?: current.passengerCategory.categoryType,
                            age = searchResult.loyaltyCardSearchResult?.memberAge
                                ?: searchResult.travelPassInstance?.holder?.age,
                        ),
                    firstName = searchResult.firstName,
                    lastName = searchResult.lastName,
                    travelPass = searchResult.travelPassInstance,
                    travelPassRole = travelPassRole,
                    loyaltyCard = searchResult.loyaltyCardSearchResult?.let { it.asLoyaltyCard() },
                    loyaltyCardId = searchResult.loyaltyCardSearchResult?.loyaltyCardId,
                    shouldEarnPrioPoints = true,
                )
            }
        }
    }

    // Category of the first option whose age range holds the member's age; anything but
    // ChildAndYouth counts as Adult.
    private fun getCustomerCardPassengerType(
        searchResult: SearchCustomerCardResult,
    ): PassengerCategoryType? {
        val searchResultAge = searchResult.loyaltyCardSearchResult?.memberAge
        return searchResultAge?.let { age ->
            passengerCategoryOptions.value.firstOrNull { option ->
                val minAge = option.minAge
                val maxAge = option.maxAge
                // Both bounds must be set, and both are inclusive. With options ChildAndYouth
                // 0..25 and another type 26..64, age 25 gives ChildAndYouth and age 26 gives
                // Adult. No age, or no matching option, gives null.
                minAge != null && maxAge != null && age in minAge..maxAge
            }?.type?.let {
                if (it == PassengerCategoryType.ChildAndYouth) it else PassengerCategoryType.Adult
            }
        }
    }

    // Null when there is no travel pass or its holder has no passenger type.
    private fun getPassengerCategory(searchResult: SearchCustomerCardResult) =
        searchResult.travelPassInstance?.holder?.passengerType

    // Does nothing when no travel pass search is running; otherwise cancels it and forgets it.
    fun cancelFindTravelPassJob() {
        findTravelPassJob?.run {
            cancel()
            findTravelPassJob = null
        }
    }

    // Does nothing when no SJPrio search is running; otherwise cancels it and forgets it.
    fun cancelFindSJPrio() {
        findSJPrioJob?.run {
            cancel()
            findSJPrioJob = null
        }
    }

    fun clearFindTravelPassError() {
        errors.update { errors ->
            errors.filterNot { error -> error is AddPassengerError.TravelPassError }
        }
    }

    // Turning points off for a saved or signed-in passenger only clears the flag and keeps the
    // card. For anyone else it removes the loyalty card and the typed digits, which makes
    // isSJPrioPassenger false and brings back the name input.
    fun updateShouldEarnPoints(shouldEarnPrioPoints: Boolean) {
        if (!shouldEarnPrioPoints) {
            if (passenger.value.isSaved || isLoggedInPassenger(passenger.value)) {
                passenger.update { it.copy(shouldEarnPrioPoints = false) }
            } else {
                passenger.update { it.copy(loyaltyCard = null) }
                sjPrioNumber.update { null }
            }
        } else {
            passenger.update { it.copy(shouldEarnPrioPoints = true) }
        }
    }

    // Editing a name also turns saving on, and the same happens in updateLastName.
    fun updateFirstName(name: String) {
        passenger.update { it.copy(firstName = name) }
        errors.update { errors -> errors.filterNot { it is AddPassengerError.FirstNameError } }
        shouldSavePassenger.update { true }
    }

    fun updateLastName(name: String) {
        passenger.update { it.copy(lastName = name) }
        errors.update { errors -> errors.filterNot { it is AddPassengerError.LastNameError } }
        shouldSavePassenger.update { true }
    }

    // Works as a toggle: choosing the need that is already selected clears it, and any other need
    // replaces it.
    fun selectSpecialNeed(specialNeed: SpecialNeed) {
        passenger.update { current ->
            current.copy(
                specialNeed = if (passenger.value.specialNeed == specialNeed) null else specialNeed,
            )
        }
    }

    fun updateShouldSavePassenger(shouldSave: Boolean) = shouldSavePassenger.update { shouldSave }

    // Returns characters 8 to 15 of a number that passes isValidSJPrioNumber, dropping the first
    // 8. Any other string gives an empty string.
    private fun String.withoutPrefix(): String {
        return if (isValidSJPrioNumber()) substring(8, 16) else ""
    }

    // A null pass clears both the pass and the role. When the passenger is the holder, names,
    // category and age are copied from the holder, and the category is kept if the holder has
    // none. Otherwise only the pass and the role change.
    fun updateSelectedTravelPass(travelPass: TravelPassInstance?) {
        passenger.update {
            val travelPassRole =
                travelPass?.let { selected ->
                    getTravelPassRole(it, selected, state.passengers)
                }

            if (travelPass != null && travelPassRole == TravelPassRole.Holder) {
                it.copy(
                    firstName = travelPass.holder.firstName,
                    lastName = travelPass.holder.lastName,
                    travelPass = travelPass,
                    travelPassRole = travelPassRole,
                    passengerCategory =
                        it.passengerCategory.copy(
                            categoryType =
                                travelPass.holder.passengerType
                                    ?: it.passengerCategory.categoryType,
                            age = travelPass.holder.age,
                        ),
                )
            } else {
                it.copy(
                    travelPass = travelPass,
                    travelPassRole = travelPassRole,
                )
            }
        }
    }

    fun resetInterRailReference() {
        updateInterRailReference(reference = null)
    }

    // Clears the empty-reference error before storing the reference, so the error shows again only
    // after onAddInterRailReference checks it.
    fun updateInterRailReference(reference: String?) {
        errors.update {
            it.filterNot { error -> error is AddPassengerError.EmptyInterRailReference }
        }
        passenger.update { it.copy(interRailReference = reference) }
    }

    // A null or blank reference appends the error; a filled one toggles interRailValidatedSignal.
    fun onAddInterRailReference() {
        if (passenger.value.interRailReference.isNullOrBlank()) {
            errors.update { it + AddPassengerError.EmptyInterRailReference }
        } else {
            interRailValidatedSignal.toggleOn(true)
        }
    }

    fun showUnsavedChangesWarning() {
        dialogState.update { AddPassengerDialog.UnsavedChanges }
    }

    // Supplies the three runtime values that Dagger does not inject.
    @AssistedFactory
    interface Factory {
        fun create(
            state: PickPassengerState,
            passengerId: String?,
            passengerNumber: Int?,
        ): AddPassengerViewModel
    }

    // Empty when the passenger has no card or the card number fails validation.
    private fun Passenger.getSjPrioNumber() = loyaltyCard?.cardNumber?.withoutPrefix() ?: ""
    // Non-null only when both names are present.
    private fun Passenger.getProfileName(): Pair<String, String>? =
        firstName?.let { first ->
            lastName?.let { last -> first to last }
        }

    // True when the cached customer's id equals the passenger's customerId, and false when no
    // customer is cached. This decides whether preferences are written, whether the repository
    // save is skipped, and how turning points off behaves.
    private fun isLoggedInPassenger(passenger: Passenger) =
        customerRepository.getCachedCustomer()?.let { it.customerId == passenger.customerId } ?: false

    companion object {
        /**
         * Wraps the assisted factory and its arguments in a ViewModelProvider.Factory for the
         * lifecycle library.
         */
        fun provideFactory(
            assistedFactory: Factory,
            state: PickPassengerState,
            passengerId: String?,
            passengerNumber: Int?,
        ): ViewModelProvider.Factory =
            AddPassengerViewModelCompanionProvideFactoryClosure(
                assistedFactory,
                state,
                passengerId,
                passengerNumber,
            )
    }
}
