/*
 * Runs a Molecule composition that turns repository stations, recent station ids, location
 * permission, current location and the user's filter text into one StateFlow of UiState for a
 * station picker. Compose state (the filter and the permission flag) and the exception flow are
 * read inside that composition, so changing any of them produces a new UiState. The public methods
 * change that state or launch repository calls in viewModelScope. Instances come from the assisted
 * Factory, wrapped by provideFactory, which supplies direction and reverseHint.
 */
package se.sj.android.purchase.pick_station

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import com.google.android.gms.maps.model.LatLng
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.pick_station.repository.PickStationRepository
import se.sj.android.purchase.pick_station.repository.PickerStation
import se.sj.android.util.LocationProvider

class PickStationViewModel @AssistedInject constructor(
    @Assisted val direction: StationType,
    @Assisted val reverseHint: Boolean,
    private val locationProvider: LocationProvider,
    internal val repository: PickStationRepository,
) : ViewModel() {

    /**
     * ContextClock mode needs a frame clock in the context, which AndroidUiDispatcher.Main
     * supplies. Building on viewModelScope's context ties the composition's lifetime to the
     * ViewModel, so it is cancelled when the ViewModel is cleared.
     */
    private val moleculeScope =
        CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    /**
     * Collected with collectAsState inside the composition, so setting or clearing it emits a new
     * UiState.
     */
    private val exception = MutableStateFlow<Exception?>(null)
    /**
     * Its value is read inside the composition at the matchedStations call, so each edit
     * recomposes. The same MutableState object is handed out in UiState, so the UI writes straight
     * into it.
     */
    val filter = mutableStateOf("")

    /**
     * Only set to true. It serves as a produceState key, so flipping it makes
     * hasGrantedLocationPermissions read the provider again.
     */
    private var userHasGrantedPermissions by mutableStateOf(false)

    /**
     * The returned StateFlow starts with the result of the first composition. It then takes a new
     * UiState whenever a state read during composition changes, with recomposition paced by the
     * frame clock.
     */
    val uiState: StateFlow<UiState> =
        moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
            val exception by exception.collectAsState()
            val stations = repository.stations()
            val recentStationIds = repository.recentStationIds()
            val hasGrantedLocationPermission by hasGrantedLocationPermissions()
            val location = produceLocationAsState(hasGrantedLocationPermission)
            val stationSuggestions = stationSuggestions(stations, recentStationIds, location)
            // While stations is null, isLoading is true and matchedStations is null too.
            UiState(
                isLoading = stations == null,
                exception = exception,
                filter = filter,
                matchedStations = stations?.let { matchedStations(it, filter.value) },
                favoriteStations = stationSuggestions.favoriteStations,
                popularStations = stationSuggestions.popularStations,
                recentStations = stationSuggestions.recentStations,
                nearbyStations = stationSuggestions.nearbyStations,
                reverseHint = reverseHint,
            )
        }

    @Composable
    private fun matchedStations(
        stations: List<PickerStation>,
        filter: String,
    ): List<PickerStation>? {
        // Keyed on stations and filter, so each keystroke cancels the pending run and restarts the
        // 100 ms wait, which debounces typing. The result is null again while the wait is pending.
        return produceState<List<PickerStation>?>(null, stations, filter) {
            delay(100L)
            value = if (filter.isEmpty()) {
                stations
            } else {
                // The match is a case-insensitive substring, so the filter "holm" matches a name
                // such as "Stockholm C".
                stations.filter { it.name.contains(filter, ignoreCase = true) }
            }
        }.value
    }

    @Composable
    private fun favoriteStations(stations: List<PickerStation>): List<PickerStation> {
        // The filter is rerun only when the stations key changes between compositions.
        return remember(stations) { stations.filter { it.isFavorite } }
    }

    fun updateUserHasGrantedPermissions() {
        userHasGrantedPermissions = true
    }

    @Composable
    private fun hasGrantedLocationPermissions(): State<Boolean> {
        // The initial value is the provider's flag at first composition. When
        // userHasGrantedPermissions turns true, the key changes, the producer restarts and the
        // flag is read again.
        return produceState(locationProvider.hasGrantedLocationPermission, userHasGrantedPermissions) {
            value = locationProvider.hasGrantedLocationPermission
        }
    }

    // Non-favorite stations whose id starts with "74", at most 30 of them.
    internal val List<PickerStation>.popularStations: List<PickerStation>
        get() = asSequence()
            .filter { !it.isFavorite && it.id.startsWith("74") }
            .sortedBy { !it.name.startsWith("Stockholm") }
            .take(30)
            .toList()

    @Composable
    private fun produceLocationAsState(hasLocationInfoPermission: Boolean): LatLng? {
        // Starts as null and refetches whenever the permission flag changes. The remembered value
        // is kept across restarts, so an earlier location stays visible until the new fetch sets
        // it. A null result from the provider yields null.
        return produceState<LatLng?>(null, hasLocationInfoPermission) {
            value = locationProvider.getCurrentLocation()?.let {
                LatLng(it.latitude, it.longitude)
            }
        }.value
    }

    @Composable
    private fun stationSuggestions(
        stations: List<PickerStation>?,
        recentStationIds: List<String>,
        location: LatLng?,
    ): StationSuggestions {
        // While stations is null, the producer below is not part of the composition. If stations
        // later become null again, its state is discarded and suggestions restart from Empty.
        if (stations == null) {
            return StationSuggestions.Empty
        }
        // Restarts whenever stations, recent ids or location change, and yields Empty until the
        // producer first assigns a value.
        return produceState(StationSuggestions.Empty, stations, recentStationIds, location) {
            PickStationViewModelStationSuggestionsResultClosure2x1(
                this@PickStationViewModel, stations, recentStationIds, location, this,
            ).invoke(this)
        }.value
    }

    fun clearException() {
        exception.update { null }
    }

    fun toggleFavoriteStation(station: PickerStation) {
        // Runs in viewModelScope, so the work is cancelled if the ViewModel is cleared first.
        viewModelScope.launch(block = PickStationViewModelToggleFavoriteStationClosure(station, this))
    }

    fun addRecentStation(station: PickerStation) {
        // Launched without waiting, and cancelled along with viewModelScope.
        viewModelScope.launch {
            repository.addRecentStation(station.id)
        }
    }

    fun removeRecentStation(station: PickerStation) {
        viewModelScope.launch {
            repository.removeRecentStation(station.id)
        }
    }

    companion object {
        /**
         * The returned factory ignores modelClass and always builds a PickStationViewModel through
         * the assisted factory. The unchecked cast therefore holds only when this ViewModel type
         * is requested.
         */
        fun provideFactory(
            assistedFactory: Factory,
            direction: StationType,
            reverseHint: Boolean,
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(direction, reverseHint) as T
            }
    }

    @AssistedFactory
    interface Factory {
        fun create(direction: StationType, reverseHint: Boolean): PickStationViewModel
    }

    /**
     * The filter field is the ViewModel's own MutableState, not a copy of its text, so writes from
     * the UI reach matchedStations.
     */
    data class UiState(
        val isLoading: Boolean,
        val exception: Exception?,
        val filter: MutableState<String>,
        val matchedStations: List<PickerStation>?,
        val favoriteStations: List<PickerStation>,
        val popularStations: List<PickerStation>,
        val recentStations: List<PickerStation>,
        val nearbyStations: List<PickerStation>?,
        val reverseHint: Boolean,
    ) {
        companion object {
            /**
             * Its filter is a separate mutableStateOf, not linked to any ViewModel's filter.
             */
            val Initial = UiState(
                isLoading = false,
                exception = null,
                filter = mutableStateOf(""),
                matchedStations = emptyList(),
                favoriteStations = emptyList(),
                popularStations = emptyList(),
                recentStations = emptyList(),
                nearbyStations = emptyList(),
                reverseHint = false,
            )
        }
    }

    data class StationSuggestions(
        val favoriteStations: List<PickerStation>,
        val recentStations: List<PickerStation>,
        val popularStations: List<PickerStation>,
        val nearbyStations: List<PickerStation>?,
    ) {
        companion object {
            /**
             * Serves as the placeholder while stations load and until the suggestion producer
             * first finishes.
             */
            val Empty = StationSuggestions(
                emptyList(), emptyList(), emptyList(), emptyList(),
            )
        }
    }

    private enum class StationCategory {
        Recent,
        Favorite,
        Popular,
        Nearby,
        Other,
    }
}
