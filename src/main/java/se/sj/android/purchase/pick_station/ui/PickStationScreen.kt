/*
 * Builds the station picker screen: a top bar with a search field, a body that crossfades between
 * the station lists and an empty state, and an error dialog on top. rememberPickStationScreenState
 * turns the view model's UiState into PickStationsScreenState and maps any exception to a generic
 * error dialog. PickStationScreen writes typed text straight into state.filter and sends every
 * other action to callbacks, including selecting a station, toggling a favourite, removing a
 * recent station, clearing the search and the permission result. It holds the location permission
 * state and a focus requester for the search field. MatchedStationsEffect scrolls the list back to
 * the top when new matches arrive.
 */
package se.sj.android.purchase.pick_station.ui

import android.Manifest
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import se.sj.android.R
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.pick_station.PickStationViewModel
import se.sj.android.purchase.pick_station.repository.PickerStation
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

/**
 * The screen state of the station picker, built from the view model's state. Remembered per
 * state, so a new ui state gives a new screen state.
 */
@Composable
fun rememberPickStationScreenState(uiState: PickStationViewModel.UiState): PickStationsScreenState {
    // Resources are part of the remember key, so the dialog text is rebuilt if a different
    // Resources object is supplied.
    val resources = LocalContext.current.resources
    return remember(uiState, resources) {
        // Every field except the exception is copied as it is. A null exception gives a null
        // errorDialogState, so no dialog is shown.
        PickStationsScreenState(
            isLoading = uiState.isLoading,
            reverseHint = uiState.reverseHint,
            filter = uiState.filter,
            errorDialogState = uiState.exception?.asGenericErrorDialog(resources),
            matchedStations = uiState.matchedStations,
            favoriteStations = uiState.favoriteStations,
            popularStations = uiState.popularStations,
            recentStations = uiState.recentStations,
            nearbyStations = uiState.nearbyStations,
        )
    }
}

/**
 * Station picker: a search field over the favourite, recent, popular and (when
 * [showStationSuggestionsExplanation]) nearby stations, or over the stations matching the search.
 * The nearby stations need the location permission; the result of asking for it is reported
 * through [onLocationPermissionResult].
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun PickStationScreen(
    state: PickStationsScreenState,
    onNavigateUp: () -> Unit,
    direction: StationType,
    showStationSuggestionsExplanation: Boolean = false,
    placeholderText: String? = null,
    onClearSearchQuery: () -> Unit,
    onStationSelected: (PickerStation) -> Unit,
    onAcknowledgeException: () -> Unit,
    onToggleFavoriteStation: (PickerStation) -> Unit,
    onCloseRecentStation: (PickerStation) -> Unit,
    onLocationPermissionResult: () -> Unit = {},
    lazyListState: LazyListState = rememberLazyListState(),
) {
    val context = LocalContext.current
    // Fine and coarse location are requested together. The result callback takes no arguments, so
    // the caller learns only that an answer came, not what it was.
    val locationPermissions = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ),
        onPermissionsResult = { onLocationPermissionResult() },
    )
    // The requester is remembered so that the field and the launch effect below share the same
    // instance across recompositions.
    val focusRequester = remember { FocusRequester() }
    // The body crossfades on whether matchedStations is an empty list. A null list counts as not
    // empty and shows the station lists.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    StationSearchField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester),
                        value = state.filter.value,
                        placeholder = placeholderText ?: stringResource(
                            if (direction == StationType.Origin) {
                                // Without a custom placeholder, the text depends on the direction:
                                // Origin gets the origin title, and any other StationType gets the
                                // destination title.
                                R.string.purchase_pickStation_originTitle
                            } else {
                                R.string.purchase_pickStation_destinationTitle
                            },
                        ),
                        onValueChange = { state.filter.value = it },
                        onClear = onClearSearchQuery,
                    )
                },
                navigationIcon = { BackNavigationAction(onClick = onNavigateUp) },
            )
        },
    ) { paddingValues ->
        Crossfade(
            targetState = state.matchedStations?.isEmpty() == true,
            label = "Pick station empty state",
        ) { isEmpty ->
            PickStationScreenPickStationScreenClosure2x2(
                paddingValues = paddingValues,
                lazyListState = lazyListState,
                state = state,
                shouldShowNearbyStations = showStationSuggestionsExplanation,
                onStationClick = onStationSelected,
                locationPermissions = locationPermissions,
                onToggleFavouriteStationClick = onToggleFavoriteStation,
                onRemoveRecentStationClick = onCloseRecentStation,
                context = context,
            )(isEmpty)
        }
    }

    // The dialog shows while the state holds one. Dismissing it reports the exception as
    // acknowledged, and the dialog disappears only when the view model's new state has no
    // exception.
    state.errorDialogState?.let {
        ErrorDialog(state = it, onDismissRequest = onAcknowledgeException)
    }

    // The search field takes the focus when the screen opens, so the keyboard is ready for typing.
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, focus is requested once each time the screen enters
        // composition, not on every recomposition.
        focusRequester.requestFocus()
    }
}

/**
 * The search field uses transparent container colours so it blends into the app bar. The clear
 * icon shows only while there is text.
 */
@Composable
private fun StationSearchField(
    modifier: Modifier,
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit,
) {
    TextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        singleLine = true,
        placeholder = { Text(text = placeholder) },
        trailingIcon = {
            if (value.isNotEmpty()) {
                // The clear icon only calls onClear. The field empties once the caller clears
                // state.filter, since the field shows that value.
                IconButton(onClick = onClear) {
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = stringResource(R.string.purchase_pickStation_clearSearch_voice),
                    )
                }
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
        ),
    )
}

/**
 * Shown when the search matches no station.
 */
@Composable
internal fun EmptyState(modifier: Modifier = Modifier) {
    // The box fills the space and pins the message to the top with 32 dp of padding, so the
    // message sits just below the search bar instead of in the middle of the screen.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(32.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        Text(
            text = stringResource(R.string.purchase_pickStation_noMatches_text),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Scrolls back to the top whenever the matched stations change, so the best match is in view.
 */
@Composable
internal fun MatchedStationsEffect(
    matchedStations: List<PickerStation>?,
    lazyListState: LazyListState,
) {
    // The effect is keyed on the list, so it restarts only when a list that is not equal to the
    // previous one arrives. A null list leaves the scroll position alone.
    LaunchedEffect(matchedStations) {
        if (matchedStations != null) {
            lazyListState.scrollToItem(0)
        }
    }
}
