/*
 * Drives the tickets tab by running a Molecule composition that collects journeys, travel passes,
 * traffic status, login state and the first-fetch flag into one UiState flow, which updates
 * whenever any source emits. Public actions write into private MutableStateFlows or call the
 * repositories, and the composition picks those writes up on its next frame. Refreshes run under a
 * per-run SupervisorJob, so a user refresh can cancel a running one while a background refresh
 * waits for it instead. Journey tickets are enriched with train timetables kept in Compose state,
 * which updateTrafficInfo refreshes for the keys already stored.
 */
package se.sj.android.ticket.tab

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.sj.android.msal.AuthManager
import se.sj.android.sjmg.model.TrainTimetable
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.change_seats.ChangeSeatsFeatureFlags
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.JourneyPreferences
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.repository.JourneyTicket
import se.sj.android.ticket.shared.repository.updateWithTrafficInfo
import se.sj.android.ticket.shared.travelpass.SJMGMovingoRepository
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.shared.travelpass.TravelPassRepository
import se.sj.android.trafficinfo.repository.TrafficInfoRepository
import timber.log.Timber

class TicketsViewModel @Inject constructor(
    private val journeyRepository: JourneyRepository,
    private val travelPassRepository: TravelPassRepository,
    internal val trafficInfoRepository: TrafficInfoRepository,
    private val authManager: AuthManager,
    private val journeyPreferences: JourneyPreferences,
    private val changeSeatsFeatureFlags: ChangeSeatsFeatureFlags,
    private val sjmgMovingoPassRepository: SJMGMovingoRepository,
) : ViewModel() {
    /**
     * Shares viewModelScope's job, so the composition stops with the ViewModel.
     * AndroidUiDispatcher.Main supplies the frame clock that RecompositionMode.ContextClock needs.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    internal val isRefreshing = MutableStateFlow(false)

    private val isLoading = MutableStateFlow(false)

    /**
     * Job of the newest refresh run. It is compared by identity in refreshTickets' finally block
     * so that only the latest run clears the indicators.
     */
    private var updateSupervisor: CompletableJob? = null

    val pdfTicketUri = MutableStateFlow<Uri?>(null)

    /**
     * Compose state rather than a flow, so reading it inside trafficInfo() during composition
     * subscribes the composition, and writes from updateTrafficInfo trigger recomposition.
     */
    internal val timetables = mutableStateOf(emptyMap<TrainTimetableKey, TrainTimetable>())

    private val exception = MutableStateFlow<Exception?>(null)

    /**
     * Entries here replace repository passes that have the same cardNumber when travelPasses()
     * builds the list.
     */
    private val activatedTravelPasses =
        MutableStateFlow(emptyList<TravelPass>())

    val uiState = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        val hasFetchedJourneys by journeyPreferences.hasFetchedJourneys.collectAsState(initial = true)
        val isLoggedIn by authManager.isLoggedIn.collectAsState(initial = null)
        // hasFetchedJourneys starts as true, so nothing is fetched until the preference actually
        // emits false. A call from a recomposition while a run is active joins that run and then
        // returns, so repeated recompositions do not start parallel updates.
        if (!hasFetchedJourneys && isLoggedIn == true) {
            isLoading.setAtomically(true)
            refreshTickets(showProgress = false)
        }

        val journeyTickets = journeyTickets()
        // A null list means the journeys have not loaded yet, so no active journey is picked.
        val activeTravelModeJourney = journeyTickets?.let { activeTravelModeJourney(it) }
        UiState(
            trafficInfoIsUp = trafficInfoIsUp(),
            isRefreshing = isRefreshing.collectAsState().value,
            isLoading = isLoading.collectAsState().value,
            journeyTickets = journeyTickets,
            activeTravelModeJourney = activeTravelModeJourney,
            hasUsedTickets = hasUsedTickets(),
            travelPasses = travelPasses(),
            changeSeatsFeatureFlagEnabled = changeSeatsFeatureFlags.isChangeSeatsFeatureFlagEnabled,
            changeSeatsWithoutSeatMapFeatureFlagEnabled =
                changeSeatsFeatureFlags.isChangeSeatsWithoutSeatMapFeatureFlagEnabled,
            exception = exception.collectAsState().value,
        )
    }

    @Suppress("KotlinConstantConditions")
    @Composable
    private fun journeyTickets(): List<JourneyTicket>? {
        // The initial null keeps "not loaded yet" apart from "loaded but empty".
        val journeyTickets = journeyRepository.activeJourneys
            .collectAsState(initial = null)
            .value
            ?.map { it.updateWithTrafficInfo(it.trafficInfo()) }
        // Keyed on the mapped list, so sorting runs again only when the list changes by equality.
        return remember(journeyTickets) {
            journeyTickets?.sortedWith(TicketsViewModelJourneyTicketsLambdaInlinedSortedByClosure3x1())
        }
    }

    @Composable
    private fun activeTravelModeJourney(journeyTickets: List<JourneyTicket>): JourneyTicket? {
        // Takes the first ticket in sorted order whose departure is before now plus one day. Only
        // the upper bound is checked, so a train that left two hours ago still qualifies.
        return remember(journeyTickets) {
            journeyTickets
                .sortedWith(TicketsViewModelActiveTravelModeJourneyLambdaInlinedSortedByClosure6x1())
                .firstOrNull { it.journey.departureDateTime.isWithin24Hours() }
        }
    }

    /**
     * isBefore is strict: at 10:00 today, a departure at 09:59 tomorrow qualifies, but one at
     * 10:00 tomorrow does not.
     */
    private fun ZonedDateTime.isWithin24Hours() =
        isBefore(ZonedDateTime.now().plusDays(1))

    @Composable
    private fun JourneyTicket.trafficInfo(): List<TrainTimetable> {
        val identifier = identifier
        @Suppress("KotlinConstantConditions")
        val segments = remember(identifier) { journey.segments }
        @Suppress("KotlinConstantConditions")
        val trainTimetableKeys = remember(segments) { segments.mapNotNull { it.key } }
        // Segments without a key are dropped by mapNotNull. Each remaining key picks every stored
        // timetable with the same trainNumber, whatever its other key fields are, so two segments
        // on one train add that timetable twice.
        val currentTimetables = timetables.value
        val timetables =
            trainTimetableKeys.map { trainTimetableKey ->
                currentTimetables.filterKeys { it.trainNumber == trainTimetableKey.trainNumber }
                    .values
            }.flatten()
        // Returns the previous instance while the list is still equal, which keeps the value
        // stable for the remember in journeyTickets.
        return remember(timetables) { timetables }
    }

    @Composable
    private fun travelPasses(): List<TravelPass> {
        val activeTravelPasses = travelPassRepository.activeTravelPasses.collectAsState(initial = emptyList()).value
        val expiredTravelPasses = travelPassRepository.expiredTravelPasses.collectAsState(initial = emptyList()).value
        val activatedTravelPasses = activatedTravelPasses.collectAsState().value
        // Merges repository and locally activated passes. For example, with A and B from the
        // repository and an activated A' with A's card number, the result is B and A'. That list
        // is then filtered to the display window and sorted with valid passes first, then by
        // validity start. A null start sorts before any date.
        return (activeTravelPasses + expiredTravelPasses)
            .asSequence()
            .filterNot { travelPass -> activatedTravelPasses.any { it.cardNumber == travelPass.cardNumber } }
            .plus(activatedTravelPasses)
            .filter { it.shouldBeShownInTicketTab }
            .sortedWith(compareBy({ !it.isValid() }, { it.validityPeriod?.first }))
            .toList()
    }

    @Composable
    private fun hasUsedTickets(): Boolean {
        return journeyRepository.hasUsedJourneys
            .collectAsState(initial = false)
            .value
    }

    @Composable
    private fun trafficInfoIsUp(): Boolean {
        return trafficInfoRepository.isUp()
            .collectAsState(initial = true)
            .value
    }

    data class UiState(
        val trafficInfoIsUp: Boolean,
        val isRefreshing: Boolean,
        val isLoading: Boolean,
        val journeyTickets: List<JourneyTicket>?,
        val hasUsedTickets: Boolean,
        val travelPasses: List<TravelPass>,
        val activeTravelModeJourney: JourneyTicket?,
        val changeSeatsFeatureFlagEnabled: Boolean,
        val changeSeatsWithoutSeatMapFeatureFlagEnabled: Boolean,
        val exception: Exception?,
    )

    fun dismissDialog() {
        exception.setAtomically(null)
    }

    /**
     * Only the booking number is passed to the repository.
     */
    fun removeTicket(journeyIdentifier: JourneyIdentifier) {
        viewModelScope.launch {
            journeyRepository.removeBooking(journeyIdentifier.bookingNumber)
        }
    }

    // The update work runs on a limited IO dispatcher under its own supervisor job.
    fun refreshTickets(showProgress: Boolean = true) {
            viewModelScope.launch {
            val supervisor = updateSupervisor
            // While a run is active, showProgress true cancels it and starts a new one.
            // showProgress false waits for it to finish and starts nothing more.
            if (supervisor != null && supervisor.isActive) {
                if (showProgress) {
                    supervisor.cancel() // Cancel any ongoing update
                } else {
                    supervisor.join() // Prevent multiple updates from running in parallel
                    return@launch
                }
            }
            // Supervisor semantics keep one failing child from cancelling its siblings. A later
            // user refresh can cancel this run through updateSupervisor.
            val runSupervisor = SupervisorJob()
            updateSupervisor = runSupervisor

            try {
                withContext(
                    Dispatchers.IO.limitedParallelism(5) + runSupervisor,
                    TicketsViewModelRefreshTicketsClosure1x1(showProgress, this@TicketsViewModel),
                )
            } finally {
                // Runs on success, failure and cancellation, so the refreshing and loading
                // indicators are cleared unless a newer run has taken over.
                if (updateSupervisor === runSupervisor) {
                    stopRefreshing()
                }
                // Completing the job makes isActive false once its children finish, so the next
                // call neither cancels it nor waits on it.
                runSupervisor.complete()
            }
        }
    }

    /**
     * Clears both indicators together, including the isLoading flag set by the automatic first
     * fetch.
     */
    private fun stopRefreshing() {
        isRefreshing.setAtomically(false)
        isLoading.setAtomically(false)
    }

    /**
     * This update and the two below each log and swallow their own errors, so one failing source
     * does not abort the others during a refresh.
     */
    internal suspend fun updateOldMovingoTravelPasses(force: Boolean = false) {
        try {
            sjmgMovingoPassRepository.update(force)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    internal suspend fun updateJourneys(force: Boolean = false) {
        try {
            journeyRepository.update(force)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    internal suspend fun updateTravelPasses(force: Boolean = false) {
        try {
            travelPassRepository.update(force)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    internal suspend fun updateTrafficInfo(overrideCache: Boolean) {
        // Only refreshes timetables whose keys are already stored. An empty map makes no request
        // at all.
        val trainTimetableKeys = timetables.value.keys
        if (trainTimetableKeys.isEmpty()) return

        try {
            val updatedTimetables = trafficInfoRepository.getTimeTables(trainTimetableKeys.toList(), overrideCache)
            // Fetched entries replace old ones with the same key, and keys that were not returned
            // stay as they were. Any failure is ignored, so the old timetables remain.
            timetables.value = timetables.value + updatedTimetables.associateBy { it.key }
        } catch (ignored: Exception) {
        }
    }

    fun updateTrafficInfoForJourney(trainTimetableKeys: List<TrainTimetableKey>) {
        // The work runs on Dispatchers.IO from viewModelScope, outside the refresh supervisor, so
        // refreshTickets neither cancels it nor waits for it.
        viewModelScope.launch {
            withContext(
                Dispatchers.IO,
                TicketsViewModelUpdateTrafficInfoForJourneyClosure1x1(this@TicketsViewModel, trainTimetableKeys),
            )
        }
    }

    fun clearTicketPdfUri() {
        pdfTicketUri.setAtomically(null)
    }

    fun openTicket(context: Context, journeyIdentifier: JourneyIdentifier) {
        viewModelScope.launch {
            // Loading shows while the first emitted ticket is awaited.
            isLoading.setAtomically(true)
            val ticket = journeyRepository.getTicket(journeyIdentifier).firstOrNull()
            if (ticket != null) {
                val ticketUrl = ticket.ticketUrl
                try {
                    if (ticketUrl != null) {
                        val intent = Intent(Intent.ACTION_VIEW)

                        intent.setDataAndType(Uri.parse(ticketUrl), "application/pdf")
                        // Lets the chosen PDF viewer read the URI, and NO_HISTORY keeps the viewer
                        // out of the back stack once the user leaves it.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        // Cleared before launching the viewer. The final clear below covers a
                        // missing ticket, a null URL and a missing PDF reader.
                        isLoading.setAtomically(false)
                        context.startActivity(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                    Toast.makeText(context, "No PDF reader found.", Toast.LENGTH_LONG).show()
                }
            }
            isLoading.setAtomically(false)
        }
    }

    /**
     * Reaches the UI through UiState.exception and stays there until dismissDialog clears it.
     */
    class ModifyResellerJourneyException : Exception()

    fun onModifyResellerJourneyError() {
        exception.setAtomically(ModifyResellerJourneyException())
    }

    private val TravelPass.shouldBeShownInTicketTab: Boolean
        get() = isWithinPeriodToBeShownInTicketTab()

    /**
     * A pass stays visible until seven days after its validity ends: one that ended six days ago
     * is shown, one that ended eight days ago is not. A pass without a validity period or end date
     * is hidden.
     */
    private fun TravelPass.isWithinPeriodToBeShownInTicketTab(): Boolean =
        validityPeriod
            ?.second
            ?.plusDays(7L)
            ?.isAfter(OffsetDateTime.now()) ?: false

    /**
     * Retries compareAndSet with a freshly read value until no other write lands in between, so
     * the result matches a plain assignment.
     */
    private fun <T> MutableStateFlow<T>.setAtomically(value: T) {
        do {
            val current = this.value
        } while (!this.compareAndSet(current, value))
    }
}
