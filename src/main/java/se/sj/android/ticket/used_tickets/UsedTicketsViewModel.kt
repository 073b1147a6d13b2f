/*
 * Backs the used-tickets screen by running a Molecule composition that merges the repository's
 * used-journey stream, the loading and refreshing flags and the timetable map into one UiState
 * flow. Each ticket is enriched with timetables whose train numbers match its segments, then kept
 * only if it arrived within the cutoff window, and sorted with the newest arrival first. Refresh,
 * ticket opening and traffic-info updates run as coroutines in viewModelScope. Changes they make
 * to the shared flags or the timetable map recompose the state.
 */
package se.sj.android.ticket.used_tickets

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
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.sj.android.sjmg.model.TrainTimetable
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.repository.JourneyTicket
import se.sj.android.ticket.shared.repository.updateWithTrafficInfo
import se.sj.android.trafficinfo.repository.TrafficInfoRepository
import timber.log.Timber

@HiltViewModel
class UsedTicketsViewModel @Inject constructor(
  private val journeyRepository: JourneyRepository,
  internal val trafficInfoRepository: TrafficInfoRepository,
) : ViewModel() {

  data class UiState(
    val usedJourneyTickets: List<JourneyTicket>,
    val isRefreshing: Boolean,
    val isLoading: Boolean,
  )

  // Journeys that arrived more than 90 days ago are not shown.
  private val cutoffDate = ZonedDateTime.now().minusDays(90)
  /**
   * ContextClock mode needs a frame clock, which AndroidUiDispatcher.Main supplies; sharing
   * viewModelScope's job stops the composition when the view model is cleared.
   */
  private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)
  internal val isRefreshing = MutableStateFlow(false)
  private val isLoading = MutableStateFlow(false)
  /**
   * Kept as Compose state rather than a flow, so reads inside trafficInfo are tracked and
   * assigning a new map recomposes uiState.
   */
  internal val timetables = mutableStateOf(mapOf<TrainTimetableKey, TrainTimetable>())
  val pdfTicketUri: MutableStateFlow<Uri?> = MutableStateFlow(null)
  /**
   * Read only after the isInitialized check in refreshTickets.
   */
  private lateinit var refreshingJob: Job

  val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
    val isRefreshing by isRefreshing.collectAsState()
    val usedJourneyTickets = usedJourneyTickets()
    val isLoading by isLoading.collectAsState()
    UiState(
      usedJourneyTickets = usedJourneyTickets,
      isRefreshing = isRefreshing,
      isLoading = isLoading
    )
  }

  @Composable
  private fun usedJourneyTickets(): List<JourneyTicket> {
    val usedJourneys by journeyRepository.usedJourneys.collectAsState(emptyList())
    // Filtering and sorting rerun only when the mapped list differs by equality from the previous
    // one.
    return usedJourneys.map { journeyTicket -> journeyTicket.updateWithTrafficInfo(trafficInfo(journeyTicket)) }
      .let { remember(it) { it.filter { ticket -> ticket.journey.arrivalDateTime.isAfter(cutoffDate) }.sortedByDescending { it.journey.arrivalDateTime } } }
  }

  @Composable
  private fun trafficInfo(journeyTicket: JourneyTicket): List<TrainTimetable> {
    val journeyIdentifier = journeyTicket.identifier
    val segments = remember(journeyIdentifier) { journeyTicket.journey.segments }
    val trainTimetableKeys = remember(segments) { segments.mapNotNull { it.key } }
    // Matching uses only the train number, so every stored timetable whose key shares a segment's
    // train number is attached, whatever its other key fields.
    return trainTimetableKeys.flatMap { timetables.value.filterKeys { key -> key.trainNumber == it.trainNumber }.values }
      .let { remember(it) { it } }
  }

  fun refreshTickets(showProgress: Boolean = true) {
    // A call made while an earlier refresh is still running is dropped, not queued.
    if (::refreshingJob.isInitialized && !refreshingJob.isCompleted) return
    refreshingJob = viewModelScope.launch(block = UsedTicketsViewModelRefreshTicketsClosure(showProgress, this))
  }

  fun openTicket(context: Context, journeyIdentifier: JourneyIdentifier) {
    viewModelScope.launch {
      isLoading.value = true
      val ticket =
        journeyRepository.getTicket(journeyIdentifier).firstOrNull()
      ticket?.ticketUrl?.let {
        try {
          val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(it), "application/pdf")
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
          }
          // Cleared before starting the viewer so the spinner is gone on return.
          isLoading.value = false
          context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
          Timber.e(e)
          Toast.makeText(context, "No PDF reader found.", Toast.LENGTH_LONG).show()
        }
      }
      // Also resets the flag when there is no ticket, no URL, or no PDF app.
      isLoading.value = false
    }
  }

  internal suspend fun updateJourneys() {
    try {
      // Failures are ignored so a refresh can go on to traffic info.
      journeyRepository.update()
    } catch (_: Exception) {
    }
  }

  internal suspend fun updateTrafficInfo(overrideCache: Boolean) {
    val keys = timetables.value.keys
    // With no known timetable keys, no request is made.
    if (keys.isEmpty()) return
    try {
      trafficInfoRepository.getTimeTables(keys.toList(), overrideCache)
    } catch (_: Exception) {
    }
  }

  fun updateTrafficInfoForJourney(trainTimetableKeys: List<TrainTimetableKey>) {
    viewModelScope.launch {
      withContext(Dispatchers.IO, UsedTicketsViewModelUpdateTrafficInfoForJourneyClosure1x1(this@UsedTicketsViewModel, trainTimetableKeys))
    }
  }
}
