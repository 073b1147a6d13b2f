/*
 * Builds the travel-mode screen state by running a Compose body under Molecule on the caller's
 * lifecycle scope and exposing the result as a `StateFlow<UiState>`. Each recomposition reads the
 * current time, asks the repository for active journey candidates, resolves traffic info for each
 * candidate and lets the repository pick the active journey and its timetables. The journey,
 * disruption, peek view, map, remarks and refresh states are derived from that choice. Two pieces
 * of snapshot state drive recomposition: `actualTime`, read through `time()`, and
 * `lastPullToRefresh`, set by `refresh()`, which is a key of the fetches run inside `produceState`
 * blocks.
 */
package se.sj.android.travelmode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import com.google.android.gms.maps.model.LatLng
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.ZonedDateTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import se.sj.android.fagus.model.shared.DisruptionReason
import se.sj.android.peek.PeekViewState
import se.sj.android.peek.asPeekViewState
import se.sj.android.peek.model.asPeekViewJourney
import se.sj.android.peek.stateAtTime
import se.sj.android.peek.getStates
import se.sj.android.preferences.Preferences
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.sjmg.model.Remark
import se.sj.android.sjmg.model.TrainTimetable
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.JourneyTicket
import se.sj.android.ticket.shared.repository.Stations
import se.sj.android.travelmode.model.TravelModeJourney
import se.sj.android.travelmode.model.TravelModeRepository
import timber.log.Timber

/**
 * Dagger supplies the repository, preferences and customer repository, while
 * `selectedJourneyIdentifier` is passed by hand through `Factory`; a null identifier is forwarded
 * as is to `repository.activeJourneyCandidates`.
 */
class TravelModeViewModel @AssistedInject constructor(
    internal val repository: TravelModeRepository,
    @Assisted private val selectedJourneyIdentifier: JourneyIdentifier?,
    private val preferences: Preferences,
    private val customerRepository: CustomerRepository,
) : ViewModel() {
    /**
     * Dagger generates the implementation of this interface, and it is the only way to give the
     * view model its assisted journey identifier.
     */
    @AssistedFactory
    interface Factory {
        fun create(selectedJourneyIdentifier: JourneyIdentifier?): TravelModeViewModel
    }

    /**
     * `RecompositionMode.ContextClock` needs a `MonotonicFrameClock` in the coroutine context, and
     * `AndroidUiDispatcher.Main` provides one, so the molecule must be launched in this combined
     * scope.
     */
    private fun moleculeScope(scope: CoroutineScope): CoroutineScope = scope + AndroidUiDispatcher.Main

    /**
     * Snapshot state, so `refresh()` changing it recomposes the molecule body and restarts every
     * `produceState` keyed on it.
     */
    private var lastPullToRefresh by mutableStateOf(ZonedDateTime.now())

    /**
     * The molecule body reads this through `time()` and uses it as the key of the candidates flow,
     * so each new value re-queries the candidates and recomputes the time-keyed states.
     */
    internal val actualTime = mutableStateOf(ZonedDateTime.now().stripSeconds())

    /**
     * One value is emitted per recomposition of the molecule; when there is no active journey,
     * `remarks` and `trainTimetableKeys` are empty lists rather than null.
     */
    data class UiState(
        val trafficInfoIsDown: Boolean,
        val isRefreshing: Boolean,
        val trafficInfoUpdateState: TrafficInfoUpdateState?,
        val peekViewState: PeekViewState?,
        val journeyState: JourneyState?,
        val mapState: MapState,
        val time: ZonedDateTime,
        val remarks: List<Remark>,
        val isSJPrioAvailable: Boolean,
        val trainTimetableKeys: List<TrainTimetableKey>,
    )

    @Composable
    private fun UpdateActualTimeEffect(
        lifecycleOwner: LifecycleOwner,
    ) {
        // The effect is keyed only on the lifecycle owner, so it keeps running across
        // recompositions and restarts only if the owner changes; the closure object gets the owner
        // and this view model.
        LaunchedEffect(lifecycleOwner, block = TravelModeViewModelUpdateActualTimeEffectClosure(lifecycleOwner, this))
    }

    @Composable
    private fun time(): ZonedDateTime {
        // Reading `.value` inside the composition subscribes the molecule body to `actualTime`, so
        // any write to it triggers recomposition.
        return actualTime.value
    }

    @Composable
    fun uiState(
        lifecycleOwner: LifecycleOwner,
    ): StateFlow<UiState> {
        // Remembered per lifecycle owner so the molecule is launched once and its flow is returned
        // on later calls; the molecule lives as long as that owner's `lifecycleScope`.
        val uiState = remember(lifecycleOwner) {
            moleculeScope(lifecycleOwner.lifecycleScope).launchMolecule(
                mode = RecompositionMode.ContextClock,
            ) {
                val time = time()

                UpdateActualTimeEffect(lifecycleOwner)

                // A new flow is requested whenever `time` changes; `collectAsState` starts from an
                // empty list, so the first emission has no candidates and therefore no active
                // journey.
                val activeJourneyCandidatesFlow = remember(time) {
                    repository.activeJourneyCandidates(selectedJourneyIdentifier, time)
                }
                val activeJourneyCandidates by activeJourneyCandidatesFlow.collectAsState(listOf())
                // The map of candidate to timetables (or null) is what `repository.activeJourney`
                // uses to choose the journey, and it returns the journey paired with its
                // timetables, or null.
                val trafficInfoForCandidates = trafficInfoForActiveJourneyCandidates(activeJourneyCandidates)
                val activeJourneyAndTrainTimetables = repository.activeJourney(time, trafficInfoForCandidates)
                val activeJourney = activeJourneyAndTrainTimetables?.first
                val activeJourneyTimetable = activeJourneyAndTrainTimetables?.second

                // Computed before the journey and peek view states because both take it, and the
                // peek view uses only its disruption reason.
                val disruptionState = activeJourney?.let { disruptionState(activeJourney) }
                val journeyState = activeJourney?.let {
                    journeyState(
                        time = time,
                        journey = activeJourney,
                        disruptionState = disruptionState,
                    )
                }
                val peekViewState = activeJourney?.let { peekViewState(
                    time = time,
                    journey = activeJourney,
                    reason = disruptionState?.disruption?.reason,
                ) }
                val stations = stations()
                // Without an active journey, the map gets an empty `MapState` with no stops and no
                // train position.
                val mapState = activeJourney?.let { mapStateForTravelModeJourney(
                    stations = stations,
                    journey = it,
                    trainPosition = trainPosition(activeJourneyTimetable),
                ) } ?: MapState(null, null)

                val trainTimetableKeys = activeJourney?.let { activeTrainTimetableKeys(activeJourney) }

                // Remarks are fetched only while there is an active journey; otherwise this is
                // null and `UiState.remarks` becomes empty.
                val trainRemarksFetchResult = trainTimetableKeys?.let {
                    produceTrainRemarksAsState(trainTimetableKeys, lastPullToRefresh)
                }

                val fetchResult = trainTimetableKeys?.let {
                    // These composables are called only inside `let`, so when the active journey
                    // disappears they leave the composition and their effect and `produceState`
                    // coroutines are cancelled.
                    KeepTrafficInfoUpdatedEffect(lifecycleOwner, trainTimetableKeys)
                    updateTrafficInfo(trainTimetableKeys, lastPullToRefresh)
                }

                val trafficInfoIsDown = isTrafficInfoDown()

                // Orders are updated whether or not there is a journey, keyed only on the refresh
                // time, so this runs once at start and again after each `refresh()`.
                val updateOrdersFetchResult = updateOrders(lastPullToRefresh)

                // A null fetch result counts as not loading; for example, with no active journey
                // only `updateOrdersFetchResult` can make this true.
                val isRefreshing =
                    (trainRemarksFetchResult is FetchResult.Loading)
                        || (updateOrdersFetchResult is FetchResult.Loading)
                        || (fetchResult is FetchResult.Loading)
                // `collectAsState()` with no initial value takes the current value of the customer
                // `StateFlow`; a customer with any non-null membership counts as available.
                val isSJPrioAvailable = customerRepository.customer.collectAsState().value?.membership != null

                // `remember` compares keys with `equals`, so the conversion runs again only when
                // the fetch result differs from the previous one.
                val trafficInfoUpdateState = remember(fetchResult) {
                    fetchResult?.asTrafficInfoUpdateState()
                }

                UiState(
                    trafficInfoIsDown = trafficInfoIsDown,
                    isRefreshing = isRefreshing,
                    trafficInfoUpdateState = trafficInfoUpdateState,
                    peekViewState = peekViewState,
                    journeyState = journeyState,
                    mapState = mapState,
                    time = time,
                    remarks = trainRemarksFetchResult?.result.orEmpty(),
                    isSJPrioAvailable = isSJPrioAvailable,
                    trainTimetableKeys = trainTimetableKeys.orEmpty(),
                )
            }
        }
        return uiState
    }

    @Composable
    private fun debugTime(): ZonedDateTime = ZonedDateTime.now()

    /**
     * Until the repository emits, stations are an empty map, so the map's fallback lookup by
     * station id finds nothing.
     */
    @Composable
    private fun stations(): Stations = repository.stations().collectAsState(Stations(emptyMap())).value

    /**
     * The initial value `true` means traffic info counts as up, so `trafficInfoIsDown` is false
     * before the first emission.
     */
    @Composable
    private fun isTrafficInfoDown() = !repository.isTrafficInfoUp().collectAsState(initial = true).value

    @Composable
    private fun KeepTrafficInfoUpdatedEffect(
        lifecycleOwner: LifecycleOwner,
        trainTimetableKeys: List<TrainTimetableKey>,
    ) {
        // Restarts whenever the timetable key list or the lifecycle owner changes; the closure
        // gets both plus this view model.
        LaunchedEffect(
            trainTimetableKeys,
            lifecycleOwner,
            block = TravelModeViewModelKeepTrafficInfoUpdatedEffectClosure(trainTimetableKeys, lifecycleOwner, this),
        )
    }

    @Composable
    private fun produceTrainRemarksAsState(
        trainTimetableKeys: List<TrainTimetableKey>,
        lastPullToRefresh: ZonedDateTime,
    ): FetchResult<List<Remark>> {
        // With no keys there is nothing to fetch, so success with no remarks is returned without
        // starting a producer.
        if (trainTimetableKeys.isEmpty()) {
            return FetchResult.Success(emptyList())
        }

        // The producer restarts when the keys change or `lastPullToRefresh` changes; it starts as
        // `Loading` with no remarks and no timestamp.
        val remarks by produceState<FetchResult<List<Remark>>>(
            initialValue = FetchResult.Loading(emptyList(), null),
            trainTimetableKeys,
            lastPullToRefresh,
        ) {
            try {
                value = FetchResult.Success(repository.getRemarks(trainTimetableKeys))
            } catch (e: Exception) {
                // Cancellation is rethrown so that a restart or leaving the composition stops the
                // producer instead of being recorded as a failed fetch.
                if (e is CancellationException) {
                    throw e
                }
                // Keep the previous result and record the failure.
                value = FetchResult.Failure(value.result, e, lastPullToRefresh)
                Timber.e(e)
            }
        }
        return remarks
    }

    @Composable
    private fun updateTrafficInfo(
        trainTimetableKeys: List<TrainTimetableKey>,
        pullToRefresh: ZonedDateTime,
    ): FetchResult<Unit> {

        // Empty keys give success at once, so `isRefreshing` is not held up by traffic info.
        if (trainTimetableKeys.isEmpty()) {
            return FetchResult.Success(Unit)
        }

        val fetchResult by produceState<FetchResult<Unit>>(
            initialValue = FetchResult.Loading(Unit, null),
            pullToRefresh,
            trainTimetableKeys,
        ) {
            // On each restart the state goes back to `Loading` but keeps the previous timestamp,
            // so `isRefreshing` turns true while the time of the last update is still available.
            value = FetchResult.Loading(Unit, value.timestamp)
            // The work runs on the IO dispatcher through a closure object that receives the
            // produce scope, this view model and the keys.
            withContext(
                Dispatchers.IO,
                TravelModeViewModelUpdateTrafficInfoResultClosure2x1(this, this@TravelModeViewModel, trainTimetableKeys),
            )
        }
        return fetchResult
    }

    @Composable
    private fun updateOrders(pullToRefresh: ZonedDateTime): FetchResult<Unit> {

        val fetchUpdate by produceState<FetchResult<Unit>>(
            initialValue = FetchResult.Loading(Unit, null),
            pullToRefresh,
        ) {
            // Same pattern as traffic info, but keyed only on the refresh time, with the closure
            // given the produce scope and this view model.
            value = FetchResult.Loading(Unit, value.timestamp)
            withContext(
                Dispatchers.IO,
                TravelModeViewModelUpdateOrdersResultClosure2x1(this, this@TravelModeViewModel),
            )
        }
        return fetchUpdate
    }

    @Composable
    private fun trafficInfoForJourney(
        activeJourneyCandidate: JourneyTicket
    ): List<TrainTimetable>? {
        // A null from the repository means this ticket has no traffic info, and the caller's map
        // stores null for it.
        val timetableResults = repository.trafficInfo(activeJourneyCandidate) ?: return null

        // Recompute only when the ticket or the timetables' update timestamps change.
        val result = remember(
            activeJourneyCandidate,
            timetableResults.map { it.lastUpdatedTimestamp },
        ) {
            // For each segment, the timetable whose train number equals the segment's service name
            // is trimmed to the stops between the segment's departure and arrival; segments that
            // yield null are dropped by `mapNotNull`.
            val relevantTimetables = timetableResults.map { it.trainTimetable }
            activeJourneyCandidate.journey.segments.mapNotNull { segment ->
                relevantTimetables
                    .firstOrNull { it.key.trainNumber == segment.serviceName }
                    .let { timetable ->
                        val departureIndex = timetable?.stops?.indexOfFirst {
                            // Becomes -1 when no timetable matched or no stop has the departure
                            // station's id.
                            it.station.sjApiId == segment.departure.station.almostSJApiId
                        } ?: -1

                        // Search for the arrival from the departure stop onwards.
                        val stopsFromDeparture = if (departureIndex > 0) {
                            timetable?.stops?.drop(departureIndex)
                        } else {
                            timetable?.stops
                        }
                        // The index found in the dropped list is shifted back to the full list;
                        // for example, departure at 2 and arrival at position 2 of the remaining
                        // stops gives arrival index 4.
                        val arrivalIndex = stopsFromDeparture?.indexOfFirst {
                            it.station.sjApiId == segment.arrival.station.almostSJApiId
                        }?.plus(departureIndex) ?: -1

                        val hasDepartureIndex = departureIndex >= 0
                        val hasArrivalIndex = arrivalIndex > 0

                        // When neither station is found in the timetable, the segment produces
                        // null and is left out.
                        if (hasDepartureIndex || hasArrivalIndex) {
                            val fromIndex = if (hasDepartureIndex) { departureIndex } else { 0 }
                            // A missing arrival extends the range to the last stop of the
                            // timetable.
                            val toIndex = if (hasArrivalIndex) { arrivalIndex } else { timetable?.stops?.lastIndex ?: 0 }
                            // Stops are trimmed only when the departure was found; for example,
                            // departure 2 and arrival 4 give `subList(2, 5)`, three stops with
                            // both ends included. If only the arrival was found, the whole
                            // timetable is returned untrimmed.
                            if (hasDepartureIndex && fromIndex < toIndex + 1) {
                                timetable?.copy(
                                    stops = timetable.stops.subList(fromIndex, toIndex + 1),
                                )
                            } else {
                                timetable
                            }
                        } else {
                            null
                        }
                    }
            }
        }

        return result
    }

    /**
     * Contains the [JourneyTicket]s that we want to check traffic info for in order
     * to figure out our [active journey][TravelModeJourney].
     */
    @Composable
    private fun trafficInfoForActiveJourneyCandidates(
        activeJourneyCandidates: List<JourneyTicket>,
    ): Map<JourneyTicket, List<TrainTimetable>?> {
        // Each candidate's `trafficInfoForJourney` runs its own `remember`, so the map is rebuilt
        // every recomposition while the timetable slicing is cached per ticket.
        return activeJourneyCandidates.associateWith {
            trafficInfoForJourney(it)
        }
    }

    @Composable
    private fun activeSegment(journey: TravelModeJourney): TravelModeJourney.Segment? {
        return journey.segments.firstOrNull { it.arrival.time.actual.isAfter(ZonedDateTime.now()) }
    }

    @Composable
    private fun activeTrainTimetableKeys(journey: TravelModeJourney): List<TrainTimetableKey> {
        // Segments without a timetable key are skipped, and the keys keep segment order.
        return journey.segments.mapNotNull { it.trainTimetableKey }
    }

    @Composable
    private fun journeyState(
        time: ZonedDateTime,
        journey: TravelModeJourney,
        disruptionState: DisruptionState?,
    ) = remember(
        journey,
        time,
        disruptionState,
    ) {
        // Recreated only when the journey, time or disruption state changes, so an unchanged
        // journey at the same time keeps the same instance.
        JourneyState(journey, time, disruptionState)
    }

    @Composable
    private fun peekViewState(
        time: ZonedDateTime,
        journey: TravelModeJourney,
        reason: DisruptionReason?,
    ) = remember(
        journey,
        time,
        reason
    ) {
        // `stateAtTime` gives a triple-like value whose second part is converted and whose third
        // part is the current segment. When it is null, the first entry of `getStates()` is used,
        // which requires that list to be non-empty because `first()` throws otherwise.
        val peekViewJourney = journey.asPeekViewJourney()
        val stateAt = peekViewJourney.stateAtTime(time)
        stateAt?.let {
            it.second.asPeekViewState(journey = peekViewJourney, currentSegment = it.third, time = time, disruptionReason = reason, hasTrafficInfo = journey.hasTrafficInfo)
        } ?: peekViewJourney.getStates().first().let {
            // Fall back to the journey's first state.
            it.second.asPeekViewState(journey = peekViewJourney, currentSegment = it.third, time = time, disruptionReason = reason, hasTrafficInfo = journey.hasTrafficInfo)
        }
    }

    @Composable
    private fun disruptionState(journey: TravelModeJourney) = remember(
        journey.mainActiveDisruption,
        journey.identifier,
        journey.bookingToken,
    ) {
        DisruptionState(
            journey.mainActiveDisruption,
            journey.identifier,
            journey.bookingToken,
        )
    }

    @Composable
    private fun mapStateForTravelModeJourney(
        stations: Stations,
        journey: TravelModeJourney,
        trainPosition: LatLng?,
    ): MapState {
        // Stops are rebuilt only when stations or the journey change; the train position is not a
        // key because it goes straight into the returned `MapState`.
        val mapStateJourneyStops = remember(
            stations,
            journey,
        ) {
            // Each segment uses its own stops when it has them, skipping any stop without a
            // location; for a segment of four stops, indexes 1 and 2 are intermediate, counted
            // over the full list including skipped stops.
            val allStops = journey.segments.flatMap { segment ->

                segment.stops?.mapIndexedNotNull { index, stop ->

                    val latLng = stop.station.location ?: return@mapIndexedNotNull null

                    MapStop(
                        latLng = latLng,
                        stationName = stop.station.stationName,
                        isIntermediateStop = index > 0 && index < segment.stops.size-1,
                        isActive = stop.isDeparted,
                        isArrived = stop.isArrived,
                        isDepartureCancelled = stop.departure.isCancelled,
                        isArrivalCancelled = stop.arrival.isCancelled,
                        hasReplacementRemark = stop.remarks.any { it.isReplacementRemark() },
                        hasTrafficInfo = segment.hasTrafficInfo,
                    )
                }
                    // Without stops, render at least the origin and destination station.
                    ?: listOf(segment.departure, segment.arrival).mapNotNull { stop ->
                        val sjmgStop = stations.stationsBySJMGId[stop.station.id]
                            ?: return@mapNotNull null
                        // The fallback looks each end station up by id in `stations` and skips it
                        // when it is unknown or has no location; its other `MapStop` flags keep
                        // their defaults.
                        val location = sjmgStop.location ?: return@mapNotNull null
                        MapStop(
                            latLng = LatLng(location.latitude, location.longitude),
                            stationName = sjmgStop.name,
                            isIntermediateStop = false,
                            hasTrafficInfo = segment.hasTrafficInfo,
                        )
                    }
            }

            // `groupBy` keeps first-seen order, so segments A→B and B→C give stops A, B, B, C,
            // which become A, B, C, with B's cancellation and replacement flags combined with
            // `any`.
            val deduplicatedStops = allStops.groupBy { it.stationName }.map { (_, stopsWithSameName) ->
                // Prefer a stop with traffic info as the baseline.
                val baselineStop = stopsWithSameName.firstOrNull { it.hasTrafficInfo } ?: stopsWithSameName.first()
                // Figure out if we have one stop or several stops representing
                // the same station.
                if (stopsWithSameName.size > 1) {
                    // We have stops from separate segments that should be represented
                    // by one stop. Get a baseline stop and override some properties.
                    baselineStop.copy(
                        isDepartureCancelled = stopsWithSameName.any { it.isDepartureCancelled },
                        isArrivalCancelled = stopsWithSameName.any { it.isArrivalCancelled },
                        hasReplacementRemark = stopsWithSameName.any { it.hasReplacementRemark },
                    )
                } else {
                    // Simple case, return the one stop.
                    baselineStop
                }
            }

            // An empty stop list becomes null, so `MapState` gets no stops instead of an empty
            // list.
            deduplicatedStops.ifEmpty { null }
        }

        return MapState(mapStateJourneyStops, trainPosition)
    }

    @Composable
    private fun trainPosition(
        trainTimetables: List<TrainTimetable>?
    ): LatLng? {
        // Recomputed only when a different timetable list arrives.
        val trainPosition = remember(
            trainTimetables,
        ) {
            // The timetable of the train that has departed but not yet arrived.
            val currentTimetable = trainTimetables?.firstOrNull {
                // Picks the first timetable whose first stop has departed and whose last stop has
                // not arrived, so a train in progress; `first()` and `last()` require non-empty
                // stops.
                it.stops.first().isDeparted && !it.stops.last().isArrived
            }
            // A cancelled departure from the first stop hides the train even when a timetable is
            // in progress.
            if (currentTimetable != null && !currentTimetable.stops.first().departure.isCancelled) {
                when {
                    // Train has not departed, we show the location of the first station
                    !currentTimetable.stops.first().isDeparted -> currentTimetable.stops.first().station.location
                    // Train has arrived at its final destination, we show the location of the last station
                    currentTimetable.stops.last().isArrived -> currentTimetable.stops.last().station.location
                    else -> currentTimetable.trainPosition
                }
            } else {
                // No train in progress, or its first departure is cancelled, means no marker.
                null
            }
        }

        return trainPosition
    }

    @Composable
    private fun refreshHandler(
        onRefresh: suspend () -> Unit,
    ): Boolean {
        val isRefreshing by produceState(
            initialValue = false,
            lastPullToRefresh,
            TravelModeViewModelRefreshHandlerIsRefreshingClosure2(onRefresh),
        )

        return isRefreshing
    }

    companion object {
        /**
         * Wraps the assisted factory and identifier in a `ViewModelProvider.Factory` so the view
         * model can be obtained through the standard provider with its assisted argument.
         */
        fun provideFactory(
            assistedFactory: Factory,
            selectedJourneyIdentifier: JourneyIdentifier?,
        ): ViewModelProvider.Factory = TravelModeViewModelCompanionProvideFactoryClosure(
            assistedFactory,
            selectedJourneyIdentifier,
        )
    }

    fun refresh() {
        // The new timestamp recomposes the molecule and restarts the remarks, traffic info and
        // orders producers, which go back to `Loading` and make `isRefreshing` true until they
        // finish.
        lastPullToRefresh = ZonedDateTime.now()
    }

}
