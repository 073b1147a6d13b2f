/*
 * Backs a journey search by keeping route, passengers, promo codes and corporate agreement choices
 * in the shared SearchState, checking them, and running the search through SearchRepository. A
 * Molecule composition on moleculeScope reads StateFlows, Compose MutableStates and repository
 * flows, and rebuilds UiState whenever any of them changes. Action methods such as search,
 * addPromoCode and addSelectedPassengers change SearchState or the private flows. They report
 * failures by writing one exception into a single slot that UiState exposes until dismissDialog
 * clears it. The logged-in customer is fetched once through a lazily shared flow and, once known,
 * takes the place of the default passenger. Property initializers run in declaration order, so
 * every field that uiState reads must be declared above it.
 */
package se.sj.android.purchase.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.sj.android.fagus.common.LoggedInPassengerPreferences
import se.sj.android.fagus.mapping.shared.asPassengerCategoryType
import se.sj.android.fagus.mapping.shared.asSpecialNeed
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.journey_search.ValidateJourneySearchResult
import se.sj.android.fagus.model.shared.LoyaltyCard
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerCategoryType.Adult
import se.sj.android.fagus.model.shared.PassengerCategoryType.ChildAndYouth
import se.sj.android.fagus.model.shared.PassengerCategoryType.Unknown
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassRole.Holder
import se.sj.android.fagus.model.shared.TravelPassRole.NonPersonal
import se.sj.android.fagus.network.api.BffError
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.profile.repository.CustomerMembership
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.profile.repository.SessionCustomer
import se.sj.android.purchase.common.util.getTravelPassRole
import se.sj.android.purchase.config.PurchaseConfigRepository
import se.sj.android.purchase.search.repository.SearchRepository
import se.sj.android.purchase.search.state.SearchState
import se.sj.android.ticket.shared.travelpass.TravelPassRepository
import timber.log.Timber

public class SearchViewModel @AssistedInject internal constructor(
    @Assisted internal val state: SearchState,
    @Assisted internal val searchDate: LocalDate,
    @Assisted internal val travelPassIdArgument: String?,
    @Assisted("originId") internal val argOriginId: String?,
    @Assisted("destinationId") internal val argDestinationId: String?,
    @Assisted("campaignCode") internal val argCampaignCode: String?,
    internal val searchRepository: SearchRepository,
    private val configRepository: PurchaseConfigRepository,
    private val customerRepository: CustomerRepository,
    private val travelPassRepository: TravelPassRepository,
    internal val searchPreferences: SearchPreferences,
    private val loggedInPreferences: LoggedInPassengerPreferences,
) : ViewModel() {
    /**
     * Set while revertProvisionalBooking has a revert running, so that a concurrent caller can
     * join that revert instead of starting a second one.
     */
    private var cancelJob: Job? = null

    /**
     * Runs before any property declared below it, and uses only constructor parameters, so the
     * passenger is seeded before uiState first composes.
     */
    init {
        travelPassIdArgument?.let { id ->
            applyTravelPassArgumentToDefaultPassenger(id)
        }
    }

    /**
     * Puts the given travel pass on the default passenger and saves it to SearchState. Nothing
     * happens if the repository has no pass with this id.
     */
    private fun applyTravelPassArgumentToDefaultPassenger(travelPassId: String) {
        val travelPass = travelPassRepository.getTravelPassById(travelPassId) ?: return
        // The role depends on the passengers already in the state, so it must be computed before
        // the update.
        val role = getTravelPassRole(Passenger.default, travelPass, state.passengers)
        // For Holder and NonPersonal roles, the passenger takes the holder's name and category. A
        // missing holder type becomes Adult, while an Unknown type is kept as it is.
        val passenger = if (role == Holder || role == NonPersonal) {
            val holder = travelPass.holder
            Passenger.default.copy(
                passengerCategory = PassengerCategory(
                    holder.passengerType ?: Adult,
                    holder.age,
                ),
                firstName = holder.firstName,
                lastName = holder.lastName,
                travelPass = travelPass,
                travelPassRole = role,
            )
        } else {
            // For any other role, only the pass and the role are attached, and the default
            // passenger keeps its category and name.
            Passenger.default.copy(
                travelPass = travelPass,
                travelPassRole = role,
            )
        }

        // Writes the built passenger back to SearchState through updatePassenger.
        state.updatePassenger(passenger)
    }

    /**
     * isStationPickerReversed is passed as the live MutableState, not as a snapshot, so the UI can
     * flip it directly and search reads the flipped value.
     */
    public data class UiState(
        val isLoading: Boolean,
        val exception: Exception?,
        val origin: Station?,
        val destination: Station?,
        val isStationPickerReversed: MutableState<Boolean>,
        val passengers: PassengersState,
        val storedPassengersState: StoredPassengersState,
        val corporateAgreement: CorporateAgreementState?,
        val promoCodeState: PromoCodeState,
    )

    /**
     * Holds each passenger with the active travel passes merged in, plus the logged-in passenger.
     * isFetchingPassenger stays true until the customer lookup in sessionCustomer has returned.
     */
    public data class PassengersState(
        val passengers: List<Passenger>,
        val loggedInPassenger: Passenger?,
        val isFetchingPassenger: Boolean,
    )

    /**
     * addedCodes is the list sent with the search. error is shown next to the code field, apart
     * from the general exception slot.
     */
    public data class PromoCodeState(
        val addedCodes: List<String>,
        val error: PromoCodeException?,
        val isLoading: Boolean,
    )

    /**
     * Sealed, so the UI can handle all promo code failures in one exhaustive when. These
     * exceptions are set both by addPromoCode and by search.
     */
    public sealed class PromoCodeException : Exception() {
        class PromoCodeNotFoundException : PromoCodeException()
        class InvalidPromoCodeException : PromoCodeException()
        class PromoCodeNotValidForSelectedPassengersException : PromoCodeException()
        class PromoCodeAlreadyAddedException : PromoCodeException()
        class EmptyPromoCodeException : PromoCodeException()
    }

    /**
     * storedPassengersNotAlreadyAdded excludes any stored passenger whose id is already in
     * SearchState. loggedInPassenger is null here once that passenger has been added.
     */
    public data class StoredPassengersState(
        val loggedInPassenger: Passenger?,
        val storedPassengersNotAlreadyAdded: List<Passenger>,
        val selectedStoredPassengerIds: List<String>,
        val isLoggedInPassengerSelected: Boolean,
    )

    /**
     * Only built when the logged-in customer has at least one corporate agreement. The selection
     * inside it may still be null.
     */
    public data class CorporateAgreementState(
        val selectedCorporateAgreement: CorporateAgreement?,
    )

    @AssistedFactory
    public interface Factory {
        public fun create(
            state: SearchState,
            searchDate: LocalDate,
            travelPassId: String?,
            @Assisted("originId") originId: String?,
            @Assisted("destinationId") destinationId: String?,
            @Assisted("campaignCode") campaignCode: String?,
        ): SearchViewModel
    }

    /**
     * Inherits viewModelScope's job, so the Molecule composition stops when the ViewModel is
     * cleared. AndroidUiDispatcher.Main supplies the frame clock that
     * RecompositionMode.ContextClock needs.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    /**
     * These classes are type-only markers stored in the exception slot. Only
     * InvalidPassengersSizeException carries data, namely the configured limits.
     */
    public class MissingPassengersException : Exception()
    public class ChildrenCantRideAloneException : Exception()
    public class ChildrenCantHaveChildInLapException : Exception()
    public class NotEnoughAdultsForChildInLapException : Exception()
    public class NoAdultsInTripWithChildrenInLapException : Exception()
    public class QueueFairErrorException : Exception()
    public class QueueFairNoInternetException : Exception()
    public class NoSelectedPassengersException : Exception()
    public class InvalidPassengersSizeException(
        public val maxPersons: Int,
        public val maxChildren: Int,
        public val maxAdults: Int,
    ) : Exception()

    /**
     * The station exceptions carry a message, and they are thrown and caught only inside search.
     */
    public class MissingOriginStationException(message: String) : Exception(message)
    public class MissingDestinationStationException(message: String) : Exception(message)
    public class SameOriginAndDestinationStationException(message: String) : Exception(message)
    public class WheelchairAndPetInSameBookingException : Exception()
    public class InactiveTravelPassException : Exception()
    public class CustomerNameNotMatchingTravelPassException : Exception()
    /**
     * Holds the passenger count after a successful addPassenger check, for example 4 when three
     * passengers were selected.
     */
    public val addPassengerResult: MutableStateFlow<Int?> = MutableStateFlow(null)
    /**
     * Holds the last successful search result. Failures never reset it.
     */
    public val searchResult: MutableStateFlow<ValidateJourneySearchResult?> = MutableStateFlow(null)
    /**
     * A single error slot: a newer error overwrites an older one, and dismissDialog clears it.
     */
    private val exception: MutableStateFlow<Exception?> = MutableStateFlow(null)
    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Starts as true so the UI shows fetching before sessionCustomer is first collected.
     */
    private val isFetchingCustomer: MutableStateFlow<Boolean> = MutableStateFlow(true)

    private val isStationPickerReversed: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Reads the repository once, on first access, which happens inside the uiState composition.
     */
    private val travelPass by lazy {
        travelPassIdArgument?.let { travelPassRepository.getTravelPassById(it) }
    }

    /**
     * Seeds the list with the campaign code when one was given, and leaves it empty when the
     * argument is null.
     */
    private val addedPromoCodes: MutableState<List<String>> =
        mutableStateOf(setOf(argCampaignCode).filterNotNull())
    private val promoCodeException: MutableState<PromoCodeException?> =
        mutableStateOf(null)
    private val promoCodeLoading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Public and settable. revertProvisionalBooking copies SearchState's provisional booking id
     * into it.
     */
    public var provisionalBookingId: MutableState<String?> = mutableStateOf(null)

    /**
     * Builds the logged-in customer as a Passenger from the session, the travel passes and the
     * stored preferences. Both passengers() and storedPassengersState() call it, so its collectors
     * and its effect exist once per caller.
     */
    @Composable
    private fun loggedInPassenger(): Passenger? {
        val loggedInCustomer = sessionCustomer.collectAsState(initial = null).value
        val travelPasses = travelPassRepository.activeTravelPassInstances
            .collectAsState(initial = emptyList()).value

        val travelPassFromRepo =
            travelPassRepository.defaultTravelPass().collectAsState(initial = null)
        val travelPassFromArg = travelPassIdArgument?.let {
            travelPassRepository.getTravelPassByIdAsFlow(it).collectAsState(initial = null)
        }
        // A pass found for the argument id takes precedence over the repository's default pass,
        // and the repository default is used until the argument flow emits.
        val travelPass = travelPassFromArg?.value ?: travelPassFromRepo.value
        // Used only as the initial value below, before the preference flow emits.
        val defaultPrioPoints = travelPass != null

        val shouldEarnPrioPoints =
            loggedInPreferences.shouldEarnPrioPoints.collectAsState(initial = defaultPrioPoints).value
        val categoryType =
            loggedInPreferences.categoryType.collectAsState(initial = Adult.type).value
        val age = loggedInPreferences.age.collectAsState(initial = null).value
        val specialNeed = loggedInPreferences.specialNeed.collectAsState(initial = null).value
        val category = PassengerCategory(categoryType.asPassengerCategoryType(), age)

        val loggedInPassenger = loggedInCustomer?.let { customer ->
            val cat = if (travelPass != null) customer.passengerCategory else category
            val uiSpecialNeed = specialNeed?.let { it.asSpecialNeed() }

            val loyaltyCard = customer.membership?.getActiveLoyaltyCard()
            val loggedInPassenger = Passenger(
                id = customer.customerId,
                customerId = customer.customerId,
                passengerCategory = cat,
                specialNeed = uiSpecialNeed,
                firstName = customer.firstName,
                lastName = customer.lastName,
                travelPass = travelPass,
                availableTravelPasses = travelPasses.toSet(),
                loyaltyCard = loyaltyCard,
                shouldEarnPrioPoints = shouldEarnPrioPoints,
            )

            // The role is computed from a complete passenger because getTravelPassRole receives
            // the passenger itself. It stays null when there is no travel pass.
            loggedInPassenger.copy(
                travelPassRole =
                travelPass?.let { getTravelPassRole(loggedInPassenger, it, state.passengers) },
            )
        }

        // Keyed on the id only, so a change to name, pass or category does not re-run the swap.
        LaunchedEffect(loggedInPassenger?.id) {
            val passengers = state.passengers
            loggedInPassenger?.let { loggedInPassenger ->
                val stateHasNoLoggedInPassenger = !passengers.contains(loggedInPassenger)
                val passengersContainsDefault = passengers.contains(Passenger.default)
                // Swaps only when the default placeholder is present and the logged-in passenger
                // is missing. For example, [default, X] becomes [X, loggedIn], because the new
                // passenger is appended at the end.
                if (passengersContainsDefault && stateHasNoLoggedInPassenger) {
                    val updatedPassengers = passengers.toMutableList()
                    updatedPassengers.remove(Passenger.default)
                    updatedPassengers.add(loggedInPassenger)
                    state.setPassengers(updatedPassengers)
                }
            }
        }
        return loggedInPassenger
    }

    @Composable
    private fun storedPassengersState(): StoredPassengersState {
        val passengers = state.passengersFlow.collectAsState().value

        val loggedInPassenger = loggedInPassenger()
        val storedPassengers =
            searchRepository.storedPassengers.collectAsState(initial = emptyList()).value
        val selectedPassengersToAdd = selectedPassengersToAdd.collectAsState().value

        // The lists are remembered against their inputs so they are rebuilt only when the
        // selection or the passengers change.
        val selectedStoredPassengerIds = remember(selectedPassengersToAdd) {
            selectedPassengersToAdd.map { it.id }
        }
        val currentPassengerIds = remember(passengers) { passengers.map { it.id } }
        val isLoggedInPassengerSelected = selectedStoredPassengerIds.any {
            it == loggedInPassenger?.id
        }
        // The comparison is by id, so an edited copy of the logged-in passenger still counts as
        // added.
        val isLoggedInPassengerAdded = currentPassengerIds.contains(loggedInPassenger?.id)
        val storedPassengersNotAlreadyAdded =
            remember(storedPassengers, currentPassengerIds) {
                storedPassengers.filterNot { currentPassengerIds.contains(it.id) }
            }

        return StoredPassengersState(
            loggedInPassenger = loggedInPassenger.takeIf { !isLoggedInPassengerAdded },
            storedPassengersNotAlreadyAdded = storedPassengersNotAlreadyAdded,
            selectedStoredPassengerIds = selectedStoredPassengerIds,
            isLoggedInPassengerSelected = isLoggedInPassengerSelected,
        )
    }

    @Composable
    private fun passengers(): PassengersState {
        val state = state.passengersFlow.collectAsState().value
        val isFetchingCustomer = isFetchingCustomer.collectAsState().value
        val travelPasses = travelPassRepository.activeTravelPassInstances
            .collectAsState(emptyList()).value

        // Joins each passenger's own passes with the active ones, and toSet drops duplicates. The
        // result is recomputed only when the passengers or the active passes change.
        val passengers = remember(state, travelPasses) {
            state.map { passenger ->
                passenger.copy(
                    availableTravelPasses = (passenger.availableTravelPasses + travelPasses).toSet(),
                )
            }
        }

        return PassengersState(
            passengers = passengers,
            loggedInPassenger = loggedInPassenger(),
            isFetchingPassenger = isFetchingCustomer,
        )
    }

    @Composable
    private fun corporateAgreement(): CorporateAgreementState? {
        val loggedInCustomer = sessionCustomer.collectAsState(initial = null).value
        val selectedCorporateAgreement = state.selectedCorporateAgreement.collectAsState().value

        // Returns null when no one is logged in, or when the agreements list is null or empty.
        return loggedInCustomer?.let { customer ->
            customer.corporateAgreements.takeIf { !it.isNullOrEmpty() }
                ?.let { CorporateAgreementState(selectedCorporateAgreement) }
        }
    }

    /**
     * Reads Compose MutableStates directly, so any change to a code, an error or the loading flag
     * recomposes UiState.
     */
    @Composable
    private fun promoCodeState(): PromoCodeState =
        PromoCodeState(
            addedCodes = addedPromoCodes.value.toList(),
            error = promoCodeException.value,
            isLoading = promoCodeLoading.value,
        )

    /**
     * Checks passengers and child rules synchronously, then resolves the route and calls the
     * repository in viewModelScope. Every failure ends in the exception slot, and isLoading is
     * reset on every path.
     */
    public fun search() {
        val hasPassengers = state.passengers.isNotEmpty()
        if (!hasPassengers) {
            exception.value = MissingPassengersException()
            return
        }
        // validateSearch writes its own exception, so a false result here needs no further
        // handling.
        val isValidSearch = validateSearch()

        if (isValidSearch) {
            isLoading.value = true
            viewModelScope.launch {
                // The route is read with the reversal flag, so a flipped picker searches from the
                // displayed destination.
                val route = state.route(isStationPickerReversed.value)
                state.clearPreviousSearch()
                // Children in lap are left out of the searched passengers
                val passengersToSearch = state.passengers.filterNot { it.isChildInLap }
                // Station failures are caught here, before any network call. Station.Empty is
                // treated the same as no station.
                val (origin, destination) =
                    try {
                        val origin =
                            route.first?.takeIf { it != Station.Empty }
                                ?: throw MissingOriginStationException("Origin needs to be set.")
                        val destination =
                            route.second?.takeIf { it != Station.Empty }
                                ?: throw MissingDestinationStationException(
                                    "Destination needs to be set.",
                                )
                        if (origin == destination) {
                            throw SameOriginAndDestinationStationException("Origin and destination cannot be same.")
                        }
                        origin to destination
                    } catch (exception: Exception) {
                        Timber.e(exception)
                        isLoading.value = false
                        this@SearchViewModel.exception.value = exception
                        return@launch
                    }
                try {
                    val result = search(
                        selectedDate = searchDate,
                        originId = origin.id,
                        destinationId = destination.id,
                        passengers = passengersToSearch,
                        addedPromoCodes = addedPromoCodes.value.toList(),
                    )

                    // The search is only stored when no travel pass argument was given
                    if (travelPassIdArgument == null) {
                        searchPreferences.setPreviousSearch(origin.id to destination.id)
                    }
                    // After a successful search with a reversed picker, the route is stored in the
                    // order searched and the flag is cleared, so the picker and the state agree.
                    if (isStationPickerReversed.value) {
                        state.setRoute(Route(origin, destination))
                        isStationPickerReversed.value = false
                    }

                    searchResult.value = result
                } catch (exception: NetworkException) {
                    Timber.e(exception)
                    // The checks run in this order and the first match wins. For example, a
                    // BffError with code 31065 becomes PromoCodeNotFoundException unless one of
                    // the earlier checks already matched. A NetworkException that matches none of
                    // them is shown as it is.
                    this@SearchViewModel.exception.value =
                        when {
                            isWheelchairAndPetInSameBooking(exception) -> WheelchairAndPetInSameBookingException()
                            isCustomerValidationError(exception) -> CustomerNameNotMatchingTravelPassException()
                            isPromoCodeNotValidForSelectedPassengers(exception) -> PromoCodeException.PromoCodeNotValidForSelectedPassengersException()
                            isInactiveTravelPass(exception) -> InactiveTravelPassException()
                            isPromoCodeNotFound(exception) -> PromoCodeException.PromoCodeNotFoundException()
                            isPromoCodeInvalid(exception) -> PromoCodeException.InvalidPromoCodeException()
                            else -> exception
                        }
                } catch (exception: Exception) {
                    Timber.e(exception)
                    this@SearchViewModel.exception.value = exception
                } finally {
                    // Runs after success and after both catches, so the spinner always stops.
                    isLoading.value = false
                }
            }
        }
    }

    private suspend fun search(
        selectedDate: LocalDate,
        originId: String,
        destinationId: String,
        passengers: List<Passenger>,
        addedPromoCodes: List<String>,
    ): ValidateJourneySearchResult {
        // The selected corporate agreement is read at call time and sent as null when none is
        // selected.
        val corporateAgreementId = this.state.selectedCorporateAgreement.value?.id
        return searchRepository.search(
            selectedDate = selectedDate,
            originId = originId,
            destinationId = destinationId,
            direction = SearchJourneyDirection.OUTBOUND,
            passengers = passengers,
            corporateAgreementId = corporateAgreementId,
            promoCodes = addedPromoCodes,
        )
    }

    /**
     * True when any validation error on a BffError has the given code. Returns false for other
     * error types and for a null list.
     */
    private fun isInactiveTravelPass(exception: NetworkException): Boolean =
        (exception.networkError as? BffError)?.validationErrors?.any { it.code == "36072" }
            ?: false

    private fun isWheelchairAndPetInSameBooking(exception: NetworkException): Boolean =
        (exception.networkError as? BffError)?.code == 103

    private fun isPromoCodeNotValidForSelectedPassengers(exception: NetworkException): Boolean =
        (exception.networkError as? BffError)?.code == 31064

    private fun isPromoCodeNotFound(exception: NetworkException): Boolean =
        (exception.networkError as? BffError)?.code == 31065

    /**
     * True when the BffError code is any of the four listed values, and false when the error is
     * not a BffError.
     */
    private fun isPromoCodeInvalid(exception: NetworkException): Boolean =
        (exception.networkError as? BffError)?.code in listOf(105, 10000, 31066, 31067)

    /**
     * Matches on the response message text, case-insensitively, and returns false when there is no
     * message.
     */
    private fun isCustomerValidationError(exception: NetworkException): Boolean =
        exception.responseException.message?.contains(
            "Customer validation error",
            ignoreCase = true,
        ) ?: false

    public fun dismissDialog() {
        exception.value = null
    }

    /**
     * These three callbacks bracket a queued search. Passing the queue clears loading before
     * search(), and search() sets loading again once its checks pass.
     */
    public fun onEnqueueSearch() {
        isLoading.value = true
    }

    public fun onEnqueueSearchException(ex: Exception?) {
        isLoading.value = false
        exception.value = ex
    }

    public fun onEnqueueSearchPassed() {
        isLoading.value = false
        search()
    }

    /**
     * The stored passengers ticked in the picker, shared by the add and delete flows. Equality
     * decides membership.
     */
    private val selectedPassengersToAdd: MutableStateFlow<List<Passenger>> =
        MutableStateFlow(listOf())

    /**
     * SharingStarted.Lazily starts the lookup on the first collector, and a replay of 1 keeps the
     * one customer for every later collector, so the repository is asked only once per ViewModel.
     * isFetchingCustomer frames the call.
     */
    private val sessionCustomer: SharedFlow<SessionCustomer?> = flow {
        isFetchingCustomer.update { true }
        val customer = customerRepository.getLoggedInCustomer(true)
        isFetchingCustomer.update { false }
        emit(customer)
    }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * launchMolecule runs this body to get the StateFlow's first value. For that reason, every
     * field it reads, such as sessionCustomer and selectedPassengersToAdd, must be declared above
     * it.
     */
    public val uiState: StateFlow<UiState> =
        moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
            val stations = configRepository.stations()
            val isLoading = isLoading.collectAsState()
            val exception = exception.collectAsState()
            val origin = state.originFlow.collectAsState()
            val destination = state.destinationFlow.collectAsState()

            // Receives the lazily loaded travel pass, the stations and the route arguments from
            // the constructor.
            this@SearchViewModel.PreFillRouteEffect(
                travelPass,
                stations,
                argOriginId,
                argDestinationId,
            )

            UiState(
                isLoading = isLoading.value,
                exception = exception.value,
                origin = origin.value,
                destination = destination.value,
                isStationPickerReversed = isStationPickerReversed,
                passengers = passengers(),
                storedPassengersState = storedPassengersState(),
                corporateAgreement = corporateAgreement(),
                promoCodeState = promoCodeState(),
            )
        }

    /**
     * Compares non-lap passengers with the configured maximum. For example, with a max of 8 and 3
     * selected, it emits 4. At 8 selected, it reports the limits instead.
     */
    public fun addPassenger() {
        viewModelScope.launch {
            val selected = state.passengers.filterNot { it.isChildInLap }.size
            val max = configRepository.getBookingMaxPersons()
            val maxAdults = configRepository.getBookingMaxAdults()
            val maxChildren = configRepository.getBookingMaxChildren()

            if (selected < max) {
                // tryEmit on a MutableStateFlow always succeeds, so the result needs no check.
                addPassengerResult.tryEmit(selected + 1)
            } else {
                exception.update {
                    InvalidPassengersSizeException(max, maxChildren, maxAdults)
                }
            }
        }
    }

    /**
     * Sets or clears one passenger's travel pass, and does nothing when the id is not in
     * SearchState. A null pass clears both the pass and the role.
     */
    public fun updateSelectedTravelPass(
        passengerId: String,
        travelPass: TravelPassInstance?,
    ) {
        state.passengers.find { it.id == passengerId }?.let { passenger ->
            val role = travelPass?.let {
                getTravelPassRole(
                    passenger = passenger,
                    travelPass = it,
                    passengers = state.passengers,
                )
            }
            // Only the Holder role copies the holder's details. The holder's type is used unless
            // it is missing or Unknown, and the holder's age unless it is missing. In both cases
            // the passenger's own value is the fallback.
            val passengerUpdate = if (travelPass != null && role == Holder) {
                val holder = travelPass.holder
                val passengerType =
                    holder.passengerType?.takeUnless { it is Unknown }
                        ?: passenger.passengerCategory.categoryType
                val age = holder.age ?: passenger.passengerCategory.age

                passenger.copy(
                    passengerCategory = PassengerCategory(passengerType, age),
                    firstName = holder.firstName,
                    lastName = holder.lastName,
                    travelPass = travelPass,
                    travelPassRole = role,
                )
            } else {
                passenger.copy(travelPass = travelPass, travelPassRole = role)
            }

            state.updatePassenger(passengerUpdate)
        }
    }

    /**
     * Toggles the passenger in the selection: tapping a selected passenger removes it.
     */
    public fun selectPassengerToAdd(selectedPassenger: Passenger) {
        if (selectedPassengersToAdd.value.contains(selectedPassenger)) {
            selectedPassengersToAdd.update { passengers -> passengers.filter { it != selectedPassenger } }
        } else {
            selectedPassengersToAdd.update { it + selectedPassenger }
        }
    }

    /**
     * Checks the selection against the configured limits and, when it passes, adds the selected
     * passengers to SearchState and clears the selection. It returns false and sets the exception
     * otherwise.
     */
    public suspend fun addSelectedPassengers(): Boolean {
        val maxPersons = configRepository.getBookingMaxPersons()
        val maxAdults = configRepository.getBookingMaxAdults()
        val maxChildren = configRepository.getBookingMaxChildren()
        // Counts run over the selected and current passengers together. Lap children are left out
        // of the person and child counts but not the adult count.
        val passengerList = selectedPassengersToAdd.value + state.passengers
        val numberOfChildren =
            passengerList.count {
                !it.isChildInLap && it.passengerCategory.categoryType == ChildAndYouth
            }
        val numberOfAdults =
            passengerList.count { it.passengerCategory.categoryType == Adult }
        val size = passengerList.count { !it.isChildInLap }
        // A limit is exceeded only when strictly above it. For example, a maxPersons of 8 with 5
        // current and 4 selected gives 9, which fails.
        val maxPassengersReached =
            size > maxPersons
        val maxChildrenReached = numberOfChildren > maxChildren
        val maxAdultsReached = numberOfAdults > maxAdults

        return when {
            // The empty-selection check comes first, so it wins over the size checks even though
            // the counts were already computed.
            selectedPassengersToAdd.value.isEmpty() -> {
                exception.update { NoSelectedPassengersException() }
                false
            }

            maxPassengersReached || maxChildrenReached || maxAdultsReached -> {
                exception.update {
                    InvalidPassengersSizeException(maxPersons, maxChildren, maxAdults)
                }
                false
            }

            else -> {
                selectedPassengersToAdd.value.forEach {
                    state.addPassenger(it)
                }
                selectedPassengersToAdd.update { emptyList() }
                true
            }
        }
    }

    /**
     * Checks only that something is selected, and does not start any deletion.
     */
    public fun validateDeleteSelectedPassengers(): Boolean =
        when {
            selectedPassengersToAdd.value.isEmpty() -> {
                exception.update { NoSelectedPassengersException() }
                false
            }

            else -> {
                true
            }
        }

    /**
     * Removes each selected passenger from the saved passengers in the repository, then clears the
     * selection. It reports NoSelectedPassengersException when nothing is selected.
     */
    public fun deleteSelectedPassengers() {
        if (selectedPassengersToAdd.value.isNotEmpty()) {
            viewModelScope.launch {
                selectedPassengersToAdd.value.forEach {
                    searchRepository.deleteSavedPassenger(it)
                }
                selectedPassengersToAdd.update { emptyList() }
            }
        } else {
            exception.update { NoSelectedPassengersException() }
        }
    }

    /**
     * Short-circuits, so the lap check and its exception are skipped once the child rule fails.
     */
    private fun validateSearch(): Boolean {
        return validateChildrenNeedToTravelWithAdult() && validateChildInLap()
    }

    /**
     * Fails when some ChildAndYouth passengers are aged 0 to 6 and no one else travels. For
     * example, ages 4 and 5 fail, while ages 4 and 10 pass because the 10-year-old counts as
     * someone else. A ChildAndYouth passenger with a null age is not counted as young and counts
     * as someone else.
     */
    private fun validateChildrenNeedToTravelWithAdult(): Boolean {
        val childrenValid =
            state.passengers.filter {
                it.passengerCategory.categoryType == ChildAndYouth &&
                    it.passengerCategory.age in 0..6
            }
        val passengersOlderThanSix =
            state.passengers.filterNot {
                it.passengerCategory.categoryType == ChildAndYouth &&
                    it.passengerCategory.age?.let { age -> age <= 6 } == true
            }
        if (childrenValid.isNotEmpty() && passengersOlderThanSix.isEmpty()) {
            exception.update { ChildrenCantRideAloneException() }
            return false
        }
        return true
    }

    /**
     * Fails when lap children outnumber adults. The exception depends on whether any passenger
     * reports isYoungerThanSixteen.
     */
    private fun validateChildInLap(): Boolean {
        val childInLaps = state.passengers.filter { it.isChildInLap }
        val adults = state.passengers.filter(Passenger::isAdult)
        val childInLapChildren = state.passengers.filter(Passenger::isYoungerThanSixteen)
        val hasTooManyChildInLap = childInLaps.size > adults.size
        if (hasTooManyChildInLap) {
            exception.update {
                if (childInLapChildren.isNotEmpty()) {
                    ChildrenCantHaveChildInLapException()
                } else {
                    NotEnoughAdultsForChildInLapException()
                }
            }
            return false
        }
        return true
    }

    /**
     * Checks before adding one more lap child, so the count includes that child. For example, 2
     * adults with 1 lap child allow another, while 2 adults with 2 lap children do not.
     */
    private fun validateAddChildInLap(): Boolean {
        val childInLaps = state.passengers.filter { it.isChildInLap }
        val adults = state.passengers.filter(Passenger::isAdult)
        val childInLapHasAdult = childInLaps.size + 1 > adults.size
        val childInLapChildren = state.passengers.filter(Passenger::isYoungerThanSixteen)

        if (childInLapHasAdult) {
            exception.update {
                // Priority runs from a passenger under sixteen, to no adults at all, to too few
                // adults.
                when {
                    childInLapChildren.isNotEmpty() -> ChildrenCantHaveChildInLapException()
                    adults.isEmpty() -> NoAdultsInTripWithChildrenInLapException()
                    else -> NotEnoughAdultsForChildInLapException()
                }
            }
            return false
        }
        return true
    }

    /**
     * The id must be in SearchState, because first throws NoSuchElementException otherwise. When
     * the check fails, nothing changes and only the exception is set.
     */
    private fun addChildInLapPassenger(childInLapId: String) {
        val isValid = validateAddChildInLap()
        if (isValid) {
            val passenger = state.passengers.first { it.id == childInLapId }
            state.updatePassenger(passenger.copy(isChildInLap = true))
        }
    }

    /**
     * Removing a lap flag is never checked, since it cannot break the lap-to-adult rule. The id
     * must exist, as in the add path.
     */
    private fun removeChildInLapPassenger(childInLapId: String) {
        val passenger = state.passengers.first { it.id == childInLapId }
        state.updatePassenger(passenger.copy(isChildInLap = false))
    }

    public fun toggleChildInLap(
        addChildInLap: Boolean,
        childInLapId: String,
    ) {
        if (addChildInLap) {
            addChildInLapPassenger(childInLapId)
        } else {
            removeChildInLapPassenger(childInLapId)
        }
    }

    /**
     * List minus drops the first matching entry and leaves the list unchanged when the code is
     * absent.
     */
    public fun removePromoCode(code: String) {
        addedPromoCodes.value = addedPromoCodes.value - code
    }

    /**
     * Clears the previous promo error first, then checks for a duplicate before checking for an
     * empty code. Returns true only when neither was set.
     */
    private fun validatePromoCode(code: String): Boolean {
        promoCodeException.value = null
        if (addedPromoCodes.value.contains(code)) {
            promoCodeException.value = PromoCodeException.PromoCodeAlreadyAddedException()
        } else if (code.isEmpty()) {
            promoCodeException.value = PromoCodeException.EmptyPromoCodeException()
        }

        return promoCodeException.value == null
    }

    /**
     * Sets the loading flag for the whole check. A code is added only when the local checks pass,
     * the server marks it active, and today is strictly before travelPeriodEnd, so on the end date
     * itself it is rejected.
     */
    public fun addPromoCode(code: String) {
        viewModelScope.launch {
            promoCodeLoading.value = true
            if (validatePromoCode(code)) {
                try {
                    // Passengers without a customerId are left out of the ids sent.
                    val customerIds = state.passengers.mapNotNull { it.customerId }
                    val promoCode =
                        searchRepository.validatePromoCode(
                            promoCode = code,
                            customerIds = customerIds,
                        )
                    if (promoCode.active && LocalDate.now().isBefore(promoCode.travelPeriodEnd)) {
                        addedPromoCodes.value = addedPromoCodes.value + code
                    } else {
                        promoCodeException.value = PromoCodeException.InvalidPromoCodeException()
                    }
                } catch (exception: NetworkException) {
                    // Promo-related server errors stay next to the code field. Any other network
                    // error goes to the general exception slot.
                    promoCodeException(exception)?.let {
                        promoCodeException.value = it
                    } ?: run {
                        this@SearchViewModel.exception.value = exception
                    }
                    Timber.e(exception)
                } catch (exception: Exception) {
                    this@SearchViewModel.exception.value = exception
                    Timber.e(exception)
                }
            }
            // Every exception is caught above, so this reset is reached on every path.
            promoCodeLoading.value = false
        }
    }

    /**
     * Reverts the provisional booking held in SearchState, if any. A call made while a revert is
     * running waits for that revert and then returns.
     */
    public suspend fun revertProvisionalBooking() {
        cancelJob?.let {
            it.join()
            return
        }

        provisionalBookingId.value = state.provisionalBookingId
        provisionalBookingId.value?.let { id ->
            isLoading.value = true
            try {
                // withContext returns only after the job launched inside it completes, so finally
                // runs once the revert has ended. Any exception from it is ignored.
                withContext(Dispatchers.IO) {
                    cancelJob =
                        launch(block = SearchViewModelRevertProvisionalBookingClosure3x1(this@SearchViewModel, id))
                }
            } catch (_: Exception) {
            } finally {
                cancelJob = null
                isLoading.value = false
            }
        }
    }

    /**
     * The promo subset of the mapping in search, checked in the same order. Null means the error
     * is not promo-related.
     */
    private fun promoCodeException(exception: NetworkException): PromoCodeException? {
        return when {
            isPromoCodeNotValidForSelectedPassengers(exception) -> PromoCodeException.PromoCodeNotValidForSelectedPassengersException()
            isPromoCodeNotFound(exception) -> PromoCodeException.PromoCodeNotFoundException()
            isPromoCodeInvalid(exception) -> PromoCodeException.InvalidPromoCodeException()
            else -> null
        }
    }

    /**
     * Only an active membership yields a card, built from the card number and the level's enum
     * name.
     */
    private fun CustomerMembership.getActiveLoyaltyCard(): LoyaltyCard? {
        return if (active) LoyaltyCard(loyaltyCardNumber, level.name) else null
    }

    public companion object {
        /**
         * Returns a ViewModelProvider.Factory built from the assisted factory and the same
         * arguments that Factory.create takes.
         */
        public fun provideFactory(
            assistedFactory: Factory,
            state: SearchState,
            searchDate: LocalDate,
            travelPassId: String?,
            originId: String?,
            destinationId: String?,
            campaignCode: String?,
        ): ViewModelProvider.Factory =
            SearchViewModelCompanionProvideFactoryClosure(
                assistedFactory,
                state,
                searchDate,
                travelPassId,
                originId,
                destinationId,
                campaignCode,
            )
    }
}
