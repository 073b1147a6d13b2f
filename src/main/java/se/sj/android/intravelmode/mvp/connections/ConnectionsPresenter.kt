/*
 * Drives a screen of local-traffic connections from a train station: it tracks a chosen start
 * address or the device location, the minutes the traveller needs at the station, and the state of
 * the connection list. init sets up the screen once per journey id, registers for location updates
 * and restores the saved address and station time. Loading a journey list from the model moves
 * connectionsState through Loading to Loaded, NotLoaded or NotAvailable, and
 * resolveConnectionsState turns each state into a button state and list items on the view. Slider
 * and plus/minus input change currentProgress, which sets the arrival time used by later loads.
 * onDestroy must be called to unregister the location listener.
 */
package se.sj.android.intravelmode.mvp.connections

import android.location.Location
import androidx.annotation.VisibleForTesting

import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.emptyAction
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.model.LatLng

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlin.math.min

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.connectionguide.to.LocalTrafficJourney
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListModel
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListParameter
import se.sj.android.connectionguide.to.search.PersistableAddress
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.intravelmode.models.ConnectionsInfo
import se.sj.android.util.LocationManager
import se.sj.android.util.map

import timber.log.Timber

class ConnectionsPresenter @Inject constructor(
    private val connectionsView: ConnectionsView,
    private val locationManager: LocationManager,
    private val connectionsJourneyListModel: ConnectionsJourneyListModel,
    private val analytics: SJAnalytics
) : LocationListener {

    /**
     * True only for the first load after a saved address is restored; onConnectionsLoaded clears
     * it after each result.
     */
    private var loadOnlyFromCache: Boolean = false
    private var selectedAddress: PersistableAddress? = null
    private var connectionsInfo: ConnectionsInfo? = null
    private var currentLocation: Location? = null

    private var isAnimating: Boolean = false
    private var sliderIsVisible: Boolean = false
    /**
     * Minutes at the station as a slider value; the view shows this plus SLIDER_MIN, so 30 shows
     * as 40 minutes.
     */
    private var currentProgress = 30
    /**
     * currentProgress as it was when the slider opened, compared on close to decide whether to
     * reload.
     */
    private var progressBeforeShowingTimer = 0
    private var connectionsState: ConnectionsState = ConnectionsState.NotLoaded

    /**
     * Kept so that each new load disposes the previous one and an older result cannot overwrite a
     * newer one.
     */
    private var loadConnectionsDisposable: Disposable? = null

    fun init(connectionsInfo: ConnectionsInfo) {
        connectionsInfo.stationName?.let {
            connectionsView.title = it
        }
        connectionsView.buyTicketText = (if (connectionsInfo.isLocalTrafficZone)
            R.string.connections_general_purchase_zone_ticket_action
        else
            R.string.connections_general_purchase_ticket_action
        )
        // On the first call the stored info is null, so setup runs; later calls for the same
        // journey id only refresh the title and button text.
        val requiresSetup = this.connectionsInfo?.journey?.id != connectionsInfo.journey.id

        if (requiresSetup) {
            this.connectionsInfo = connectionsInfo
            locationManager.registerLocationListener(this)

            val journeyId = connectionsInfo.journey.id
            observeSelectedAddress(journeyId)
            observeTimeAtStation(journeyId)

            handleProgressUpdated(currentProgress, false, true)
            // Renders the stored state directly, so a repeated setup redraws whatever list was
            // already shown.
            resolveConnectionsState(connectionsState)
        }
    }

    private fun observeSelectedAddress(journeyId: String) {
        // Only the first emitted address is used; after it, the connections are loaded from cache
        // only.
        connectionsJourneyListModel
                .observeSelectedAddress(journeyId)
                .take(1)
                .map(ConnectionsPresenterObserveSelectedAddressClosure(this))
                .observeOn(EnsureMainThreadScheduler)
                .subscribe({
                    loadOnlyFromCache = true
                    loadConnections()
                }, ConnectionsPresenterObserveSelectedAddressClosure3)
    }

    private fun observeTimeAtStation(journeyId: String) {
        // The saved station time is applied once and not saved again, since save is false.
        connectionsJourneyListModel
                .observeTimeAtStation(journeyId)
                .take(1)
                .observeOn(EnsureMainThreadScheduler)
                .subscribe({ handleProgressUpdated(it, false) }, ConnectionsPresenterObserveTimeAtStationClosure2)
    }

    @VisibleForTesting
    internal fun onSelectedAddressFetched(address: Optional<PersistableAddress>): Optional<PersistableAddress> {
        selectedAddress = address.value
        connectionsView.showSelectedFromLocation(selectedAddress?.title)
        if (selectedAddress != null) {
            connectionsView.hideLocationIcon()
        }
        return address
    }

    fun onAddressSelected(persistableAddress: PersistableAddress) {
        selectedAddress = persistableAddress
        onSelectedAddressFetched(Optional.Present(persistableAddress))
        // Loads at once with the new address as the start point.
        loadConnections()
    }

    fun handleOnFromClick() {
        val id = connectionsInfo?.journey?.id ?: return
        connectionsView.searchAddress(id)
    }

    /**
     * Without an address the user is asked to pick one; otherwise the click is logged and the list
     * is loaded, forcing a refresh when force is true.
     */
    fun handleShowConnectionsClick(force: Boolean) {
        if (selectedAddress == null) {
            val id = connectionsInfo?.journey?.id ?: return
            connectionsView.showSelectAddressDialog(id)
        } else {
            logEvent("TM - show departures to station",
                    "[${if (currentLocation != null) "Nuvarande plats" else ""}" +
                            ", ${connectionsInfo?.journey?.arrival?.location?.name}]")
            loadConnections(force)
        }
    }

    fun handleShowAllConnectionsClick() {
        // Does nothing unless both the journey and a selected address are present; the arrival
        // time uses the current slider value.
        val journey = connectionsInfo?.journey ?: return
        selectedAddress?.let {
            connectionsView.showAllConnections(ConnectionsJourneyListParameter(
                    destinationName = connectionsInfo?.stationName ?: "",
                    destinationSjApiId = journey.departure.location.id,
                    arrivalTime = getStationArrivalTime(journey.departure.time.actual),
                    journeyId = journey.id,
                    orderId = journey.orderId,
                    isLocalTrafficZone = connectionsInfo?.isLocalTrafficZone ?: false,
                    address = it
            ))

            // The label holds a fixed text only when a device location is known, followed by the
            // journey's arrival station name.
            logEvent("TM - show departures to station",
                    "[${if (currentLocation != null) "Nuvarande plats" else ""}" +
                            ", ${connectionsInfo?.journey?.arrival?.location?.name}]")
        }
    }

    @VisibleForTesting
    internal fun filterJourneys(journeys: List<LocalTrafficJourney>): List<LocalTrafficJourney> {
        // Keeps at most the last three journeys: for 5 items fromIndex is 2 and subList(2, 5) is
        // returned; for 2 items both are kept; an empty list stays empty.
        val fromIndex = if (journeys.size > 3) journeys.size - 3 else 0
        return journeys.subList(fromIndex, min(fromIndex + 3, journeys.size))
    }

    private fun loadConnections(forceRefresh: Boolean = false) {
        loadConnectionsDisposable?.dispose()
        // With no connectionsInfo the disposable becomes null and the state is left unchanged.
        loadConnectionsDisposable = connectionsInfo?.journey?.let { journey ->
            updateConnectionsState(ConnectionsState.Loading)

            connectionsJourneyListModel.getJourneys(
                    latLng = selectedAddress?.coordinate ?: LatLng(currentLocation?.latitude ?: 0.0, currentLocation?.longitude ?: 0.0),
                    destinationApiId = journey.departure.location.id,
                    arrivalTime = getStationArrivalTime(journey.departure.time.actual),
                    journeyId = journey.id,
                    onlyCache = loadOnlyFromCache,
                    selectedAddress = selectedAddress,
                    forceRefresh = forceRefresh
            )
                    .map(ConnectionsPresenterLoadConnectionsClosure1x1(this))
                    .ensureObserveOnMain()
                    .subscribe(ConnectionsPresenterLoadConnectionsClosure1x2(this), ConnectionsPresenterLoadConnectionsClosure1x3(this))
        }
    }

    private fun getStationArrivalTime(departureTime: java.time.ZonedDateTime): LocalDateTime {
        // Subtracts the station time from the journey's actual departure and converts the
        // java.time value to a threetenbp LocalDateTime through its text form: a 14:30 departure
        // with progress 30 gives 14:00. If the chain yields null, the current time is used.
        return departureTime.minusMinutes(currentProgress.toLong())?.toLocalDateTime()?.let { LocalDateTime.parse(it.toString()) }
                ?: LocalDateTime.now()
    }

    @VisibleForTesting
    internal fun onConnectionsLoaded(journeys: List<LocalTrafficJourney>) {
        if (journeys.isNotEmpty()) {
            updateConnectionsState(ConnectionsState.Loaded(journeys.map { journey ->
                ConnectionsJourneyItemPresenter(
                        journey,
                        connectionsInfo?.journey?.id ?: "",
                        connectionsInfo?.journey?.orderId ?: "",
                        connectionsInfo?.isLocalTrafficZone ?: false)
            }))
        } else {
            // An empty cache-only result keeps the LOAD button, so the user can still ask for a
            // network load; an empty full load shows the empty item and RELOAD.
            if (loadOnlyFromCache) {
                updateConnectionsState(ConnectionsState.NotLoaded)
            } else if (!loadOnlyFromCache) {
                updateConnectionsState(ConnectionsState.NotAvailable)
            }
        }
        loadOnlyFromCache = false
    }

    @VisibleForTesting
    internal fun onConnectionsFailedToLoad(error: Throwable) {
        Timber.e(error)
        // A failed cache-only load leaves the state as it is; any other failure shows
        // NotAvailable.
        if (loadOnlyFromCache) {
            //Do nothing
        } else {
            updateConnectionsState(ConnectionsState.NotAvailable)
        }
    }

    private fun logEvent(action: String, label: String) {
        analytics.logLegacyEvent("travelmode", action, label)
    }

    override fun onLocationChanged(location: Location) {
        // Only stored; it is read as the fallback start point and for analytics labels.
        currentLocation = location
    }

    /**
     * Called when the view that shows this presenter is destroyed, so the location manager no
     * longer holds it.
     */
    fun onDestroy() {
        locationManager.unregisterLocationListener(this)
    }

    fun handleProgressUpdated(progress: Int, save: Boolean = true, initial: Boolean = false) {
        // The value is rounded down to a multiple of SLIDER_INTERVAL after mapping, so a mapped 37
        // becomes 30.
        val mappedProgress = (progress.map(SLIDER_MIN, SLIDER_MAX, SLIDER_MIN, SLIDER_MAX) / SLIDER_INTERVAL) * SLIDER_INTERVAL
        val sliderTimeLevel = getSliderTimeLevel(mappedProgress)

        currentProgress = mappedProgress
        if (save) {
            logEvent("TM - change time at station", mappedProgress.toString())
            connectionsInfo?.journey?.id?.let {
                // Saves the unrounded progress on the io scheduler as a fire-and-forget write;
                // errors go to the given handler.
                connectionsJourneyListModel
                        .setTimeAtStation(it, progress)
                        .subscribeOn(Schedulers.io())
                        .subscribe(emptyAction(), ConnectionsPresenterHandleProgressUpdatedLambdaInlinedFireAndForgetClosure20x1<Unit>())
            }
        }

        connectionsView.apply {
            setMinutesAtStation(mappedProgress + SLIDER_MIN)
            this.sliderTimeLevel = sliderTimeLevel
            updateProgress(mappedProgress)
        }
    }

    fun handleTimeClick() {
        // isAnimating stays true until onAnimationComplete runs, so each show or hide must finish
        // before the next toggle.
        if (isAnimating) {
            // Clicks are ignored while the slider is animating.
            return
        }

        isAnimating = true
        connectionsView.apply {
            if (sliderIsVisible) {
                hideTimeSlider(ConnectionsPresenterHandleTimeClickClosure1x1(this@ConnectionsPresenter))
                // Reloads only when the value changed while the slider was open and a load had
                // already been requested, that is, the state is not NotLoaded.
                if (progressBeforeShowingTimer != currentProgress && connectionsState != ConnectionsState.NotLoaded) {
                    loadConnections()
                }
            } else {
                progressBeforeShowingTimer = currentProgress
                showTimeSlider(ConnectionsPresenterHandleTimeClickClosure1x2(this@ConnectionsPresenter))
            }
        }
    }

    internal fun onAnimationComplete() {
        isAnimating = false
        // Flips visibility here rather than in handleTimeClick, so sliderIsVisible matches what
        // has finished animating.
        sliderIsVisible = !sliderIsVisible
    }

    fun handlePlusMinusClick(id: Int) {
        // Any id other than R.id.minus counts as plus.
        val progressToAdd = when (id) {
            R.id.minus -> -SLIDER_INTERVAL
            else -> SLIDER_INTERVAL
        }

        val newProgress = currentProgress + progressToAdd
        // currentProgress is not changed here; the view gets newProgress, and the label shows the
        // rounded value only while it stays within SLIDER_MIN to SLIDER_MAX.
        val mappedProgress = (newProgress.map(0, SLIDER_MAX, SLIDER_MIN, SLIDER_MAX) / SLIDER_INTERVAL) * SLIDER_INTERVAL

        if (mappedProgress <= SLIDER_MAX && mappedProgress >= SLIDER_MIN) {
            val sliderTimeLevel = getSliderTimeLevel(mappedProgress)

            connectionsView.apply {
                setMinutesAtStation(mappedProgress + SLIDER_MIN)
                this.sliderTimeLevel = sliderTimeLevel
                updateProgress(newProgress)
            }
        }
    }

    private fun getSliderTimeLevel(progress: Int): ConnectionsView.SliderTimeLevel {
        // Sorts the levels by ascending threshold and picks the first whose threshold is not above
        // progress; if none match, OK is used.
        return ConnectionsView.SliderTimeLevel.values()
                .sortedBy { it.threshold }
                .firstOrNull { it.threshold <= progress } ?: ConnectionsView.SliderTimeLevel.OK
    }

    /**
     * Stores the state and renders it; every state change goes through here so init can redraw it
     * later.
     */
    private fun updateConnectionsState(connectionsState: ConnectionsState) {
        this.connectionsState = connectionsState
        resolveConnectionsState(connectionsState)
    }

    private fun resolveConnectionsState(connectionsState: ConnectionsState) {
        connectionsView.apply {
            when (connectionsState) {
                ConnectionsState.NotLoaded -> {
                    setButtonState(ConnectionsView.ButtonState.LOAD)
                    updateConnectionsList(emptyList())
                }
                ConnectionsState.Loading -> {
                    // Loading leaves the button as it was and shows a single loading item.
                    updateConnectionsList(listOf(ConnectionsLoadingPresenter()))
                }
                ConnectionsState.NotAvailable -> {
                    setButtonState(ConnectionsView.ButtonState.RELOAD)
                    updateConnectionsList(listOf(ConnectionsEmptyPresenter()))
                }
                is ConnectionsState.Loaded -> {
                    setButtonState(ConnectionsView.ButtonState.VIEW_ALL)
                    updateConnectionsList(connectionsState.items)
                }
            }
        }
    }

    /**
     * Slider bounds and step, in minutes.
     */
    companion object {
        @VisibleForTesting
        const val SLIDER_MIN = 10

        @VisibleForTesting
        const val SLIDER_MAX = 60

        @VisibleForTesting
        const val SLIDER_INTERVAL = 10
    }
}
