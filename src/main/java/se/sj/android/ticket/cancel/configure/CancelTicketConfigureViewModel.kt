/*
 * Drives the screen where a user picks which passengers of one journey to cancel. On creation it
 * loads the ticket through the repository and checks its booking status. For statuses other than
 * confirmed, confirmed-cancelled or changed, it tries to revert pending changes, and errors land
 * in a single exception flow. Five mutable flows feed uiState through combine, so a change to the
 * ticket, selection, error, loading flag or cancelled ticket yields a new UiState.
 * navigateToCheckout validates, cancels the chosen passengers and writes the selection and result
 * into the shared ConfigureCancelTicketState. Because validation passes only while no error is
 * held, dismissDialog must clear a shown error before checkout can go ahead.
 */
package se.sj.android.ticket.cancel.configure

import se.sj.android.fagus.model.booking.RequiredProduct
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.ticket.cancel.CancellableTicket
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.ticket.cancel.CancelTicketRepository
import se.sj.android.ticket.cancel.ConfigureCancelTicketState
import se.sj.android.ticket.shared.repository.TicketPassenger
import timber.log.Timber

/**
 * True only when the booking's journey with this ticket's journey id has a segment with a
 * refundable required product; a missing journey gives null, which the == true check turns into
 * false.
 */
private fun CancellableTicket.isRefundable(): Boolean =
    booking
        .journeys
        .find { journey ->
            journey.journeyId == journeyTicket.identifier.journeyId
        }
        ?.segments
        ?.any { segment ->
            segment
                .requiredProducts
                .any(RequiredProduct::canBeRefunded)
        } == true

/**
 * Follows the same journey lookup down to the sales category flexibility, yielding null as soon as
 * the journey or any link in that chain is absent.
 */
private val CancellableTicket.flexibility: Flexibility?
    get() =
        booking
            .journeys
            .find { journey ->
                journey.journeyId == journeyTicket.identifier.journeyId
            }
            ?.salesCategoryInformation
            ?.salesCategory
            ?.salesCategoryFlexibility

/**
 * Read by navigateToCheckout; uiState and onPassengerSelectedChange reach the same flag through
 * null-safe calls instead.
 */
private val CancellableTicket.passengerSelectionIsLocked: Boolean
    get() = journeyTicket.journey.passengerSelectionLocked

class CancelTicketConfigureViewModel @AssistedInject constructor(
    private val repository: CancelTicketRepository,
    @Assisted private val state: ConfigureCancelTicketState,
    @Assisted("bookingToken") private val bookingToken: String?,
    @Assisted("journeyId") private val journeyId: String,
) : ViewModel() {
    /**
     * The one error the screen shows, or null for none; validateCancel treats any non-null value
     * as blocking checkout.
     */
    private val exception: MutableStateFlow<Exception?> = MutableStateFlow(null)
    /**
     * Starts true so the screen shows loading until the fetch settles the ticket's status.
     */
    val isLoading = MutableStateFlow(true)
    /**
     * Ids the user ticked, copied into the shared state only at checkout.
     */
    private val selectedPassengerIds: MutableStateFlow<List<String>> = MutableStateFlow(listOf())
    /**
     * Set only after a successful cancel call in navigateToCheckout.
     */
    val selectedTicketToCancel = MutableStateFlow(null as CancellableTicket?)
    /**
     * Stays null until verifyTicketBookingStatus stores the loaded ticket.
     */
    private val ticket: MutableStateFlow<CancellableTicket?> = MutableStateFlow(null)

    /**
     * Placed after the flows above so they are initialized before fetchTicket's coroutine writes
     * to them.
     */
    init {
        fetchTicket()
    }

    /**
     * Lazily starts collecting on the first subscriber and then stays active for the view model's
     * scope; the initial value matches the loading state. Once combine emits without a ticket,
     * flexibility becomes null rather than the initial Unknown.
     */
    val uiState: StateFlow<UiState> = combine(
        ticket,
        selectedPassengerIds,
        exception,
        isLoading,
        selectedTicketToCancel,
    ) { ticket, selectedPassengerIds, exception, isLoading, selectedTicketToCancel ->

        val passengerSelectionIsLocked = ticket?.journeyTicket?.journey?.passengerSelectionLocked ?: false

        // Same lookup by journey id as the private extensions; null while no ticket is loaded.
        val journey = ticket?.let { ticket ->
            ticket.booking?.journeys?.find { it.journeyId == ticket.journeyTicket.identifier.journeyId }
        }

        // Passengers already confirmed as cancelled are left out, and the selection becomes a set,
        // so a repeated id shows once.
        UiState(
            isLoading = isLoading,
            exception = exception,
            journey = journey,
            passengers = ticket?.journeyTicket?.passengers?.filter { !it.status.isConfirmedCancelled },
            selectedPassengerIds = selectedPassengerIds.toSet(),
            selectedTicketToCancel = selectedTicketToCancel,
            isTicketRefundable = ticket?.takeIf { it.isRefundable() } != null,
            flexibility = ticket?.flexibility,
            passengerSelectionIsLocked = passengerSelectionIsLocked,
            hasDisruption = state.hasDisruption,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        UiState(
            isLoading = true,
            exception = null,
            journey = null,
            passengers = null,
            selectedPassengerIds = emptySet(),
            selectedTicketToCancel = null,
            isTicketRefundable = false,
            flexibility = Flexibility.Unknown,
            passengerSelectionIsLocked = false,
            hasDisruption = state.hasDisruption,
        ),
    )

    /**
     * Any failure, whether from the repository call, from getOrThrow or from a status exception
     * thrown by verifyTicketBookingStatus, ends in stopLoadingAndUpdateException.
     */
    private fun fetchTicket() {
        viewModelScope.launch {
            try {
                val ticket = repository.fetchTicketByReference(bookingToken, journeyId).getOrThrow()
                verifyTicketBookingStatus(ticket)
            } catch (e: Exception) {
                stopLoadingAndUpdateException(e)
            }
        }
    }

    /**
     * Handles a loaded ticket by booking status and stores it at the end, a step that any throw
     * skips. Confirmed stops loading. Confirmed-cancelled throws, so the ticket is never stored.
     * Changed stores the ticket first, so the public revertBooking has a booking id to use, and
     * then throws so the caller records the error.
     */
    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    private suspend fun verifyTicketBookingStatus(ticket: CancellableTicket) {
        when (ticket.bookingStatus) {
            BookingStatus.CONFIRMED -> isLoading.update { false }
            BookingStatus.CONFIRMED_CANCELLED ->
                throw BookingStatusException.ConfirmedCancelledException(
                    "Booking has already been cancelled",
                )
            BookingStatus.CHANGED -> {
                this.ticket.update { ticket }
                throw BookingStatusException.AlreadyInChangedStateException("Booking is in changed state")
            }
            else -> {
                //Any other status gets its pending changes reverted first
                try {
                    revertBooking(ticket.bookingId)
                    isLoading.update { false }
                } catch (e: Exception) {
                    //Revert booking might fail, but we move forward with the ticket
                }
            }
        }

        // Reached for confirmed tickets and for other statuses whether or not the revert
        // succeeded; a changed ticket never gets here, and storing an equal value again emits
        // nothing.
        this.ticket.update { ticket }
    }

    /**
     * On a locked journey the error is raised and the selection stays as it was; otherwise a new
     * list with the id added or removed replaces the old one.
     */
    fun onPassengerSelectedChange(passengerId: String, selected: Boolean) {
        viewModelScope.launch {
            if (ticket.value?.journeyTicket?.journey?.passengerSelectionLocked == true) {
                exception.update {
                    LockedPassengerSelectionException(
                        "Passenger selection is locked for this journey.",
                    )
                }
            } else {
                selectedPassengerIds.update { ids ->
                    buildList {
                        addAll(
                            when {
                                selected -> ids + passengerId
                                else -> ids - passengerId
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Clearing the error also unblocks validateCancel, which refuses checkout while any error is
     * held.
     */
    fun dismissDialog() {
        exception.update { null }
    }

    /**
     * Reverts pending changes on the loaded ticket and rechecks the returned ticket, so a status
     * exception shows as an error like any failed call. A ticket that comes back in another status
     * goes through the private revert again. With no ticket loaded, loading only flips on and off.
     */
    fun revertBooking() {
        viewModelScope.launch {
            try {
                isLoading.update { true }
                ticket.value?.let {
                    val ticket = repository.revertChanges(it.bookingId, journeyId).getOrThrow()
                    verifyTicketBookingStatus(ticket)
                }
            } catch (e: Exception) {
                exception.update { e }
            } finally {
                isLoading.update { false }
            }
        }
    }

    /**
     * Writes the ticked ids, not the all-passenger list used when selection is locked.
     */
    private fun setPassengerIdsForCancelledTicket() {
        state.passengerIds = selectedPassengerIds.value.toList()
    }

    /**
     * Flags an error when nothing is selected and every passenger not yet cancelled has travel
     * assistance. Because all is true on an empty list, the error is also set when every passenger
     * is already cancelled. It returns true only when no error is held, so an undismissed earlier
     * error blocks too. Example: two remaining passengers, both with assistance, none ticked,
     * gives the error and false.
     */
    private fun validateCancel(): Boolean {
        val passengers = ticket.value?.journeyTicket?.passengers?.filter { !it.status.isConfirmedCancelled } ?: listOf()
        if (selectedPassengerIds.value.isEmpty() &&
            passengers.all { it.hasTravelAssistance }
        ) {
            exception.update { PassengerHasTravelAssistanceException() }
        }

        return exception.value == null
    }

    /**
     * With selection locked, every passenger id on the ticket is sent, cancelled ones included,
     * since this list is unfiltered; otherwise the ticked ids are sent. Every segment of the
     * journey is passed by its service identifier. After a successful cancel, isLoading is not
     * reset, and selectedTicketToCancel carries the result.
     */
    fun navigateToCheckout() {
        if (validateCancel()) {
            viewModelScope.launch {
                isLoading.update { true }
                try {
                    val selectedPassengersList = if (ticket.value?.passengerSelectionIsLocked == true) {
                        ticket.value?.journeyTicket?.passengers?.map { it.id }.orEmpty()
                    } else {
                        selectedPassengerIds.value
                    }

                    ticket.value?.let { ticket ->
                        val cancelledTicket = repository.cancelTicket(
                            bookingId = ticket.bookingId,
                            journeyId = journeyId,
                            passengerIds = selectedPassengersList,
                            segmentIds = ticket.journeyTicket.journey.segments.map { it.serviceIdentifier },
                        )

                        // The state receives the ids the user selected; with selection locked that
                        // is empty, which checkout reads as every passenger.
                        setPassengerIdsForCancelledTicket()
                        state.setCancellableTicket(cancelledTicket)
                        selectedTicketToCancel.update { cancelledTicket }
                    }
                } catch (error: NetworkException) {
                    // Other network errors are logged, loading stops and the error is shown to the
                    // user.
                    if (isNoSelectedPassengersError(error)) {
                        // A 400 whose message says the items are not on the booking is shown as no
                        // passengers selected.
                        exception.update { NoPassengersSelectedException() }
                    } else {
                        exception.update { error }
                    }
                    Timber.e(error)
                    isLoading.update { false }
                } catch (error: Exception) {
                    // Any other failure is logged and shown as it is.
                    Timber.e(error)
                    exception.update { error }
                    isLoading.update { false }
                }
            }
        }
    }

    /**
     * Matches only status 400 together with the phrase in the response message, ignoring case; a
     * null message gives false.
     */
    private fun isNoSelectedPassengersError(error: NetworkException): Boolean =
        error.networkError.status == 400 &&
            error.responseException.message?.contains(
                "Provided or derived items not present on the booking",
                ignoreCase = true,
            ) == true

    /**
     * Used by verifyTicketBookingStatus, whose try catches anything this repository call throws.
     */
    private suspend fun revertBooking(bookingId: String) {
        repository.revertChanges(bookingId, journeyId)
    }

    /**
     * The parameter shadows the field, hence this.exception for the flow.
     */
    private fun stopLoadingAndUpdateException(exception: Exception) {
        Timber.e(exception)
        isLoading.update { false }
        this.exception.update { exception }
    }

    /**
     * Snapshot built by uiState; isTicketRefundable and flexibility come from the booking journey
     * matching the ticket's journey id.
     */
    data class UiState(
        val isLoading: Boolean,
        val exception: Throwable?,
        val journey: Journey?,
        val passengers: List<TicketPassenger>?,
        val selectedPassengerIds: Set<String>,
        val selectedTicketToCancel: CancellableTicket?,
        val isTicketRefundable: Boolean,
        val flexibility: Flexibility?,
        val passengerSelectionIsLocked: Boolean,
        val hasDisruption: Boolean,
    )

    /**
     * The named assisted identifiers keep the two String parameters apart and must match those on
     * the constructor.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            state: ConfigureCancelTicketState,
            @Assisted("bookingToken") bookingToken: String?,
            @Assisted("journeyId") journeyId: String,
        ): CancelTicketConfigureViewModel
    }
}
