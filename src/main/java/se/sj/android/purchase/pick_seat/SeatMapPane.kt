/*
 * Draws the seat-selection pane. It shows a seat map with its property picker, the selected-seat
 * summary and warnings. An error screen and a loading overlay are stacked over it in one Box. A
 * non-null seatMapState shows the map, isLoading puts a translucent spinner on top, and a missing
 * map while not loading shows a retry screen. The map column's measured height is kept in local
 * state and reused as the minimum height of the error and loading layers. Two local has-seen
 * trackers are merged into the caller's tracker on every composition.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.max
import se.sj.android.seatmap2.SeatMap
import se.sj.android.seatmap2.SeatPropertyPicker
import se.sj.android.seatmap2.repository.SeatMapSeatProperty
import se.sj.android.seatmap2.repository.SelectedSeatsIndicator
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton
import se.sj.android.ui.compose.components.card.InfoBanner
import se.sj.android.ui.compose.components.card.InfoBannerState
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * selectedSeatProperty and onMovePassengers are handed on unchanged to the picker and the map.
 * viewPortHeight feeds the has-seen thresholds. unseenMessageTrackerState is written by this
 * function, not read.
 */
@Composable
internal fun SeatMapPane(
    modifier: Modifier = Modifier,
    state: SeatMapPaneState,
    selectedSeatProperty: MutableState<SeatMapSeatProperty?>,
    onMovePassengers: (Map<String, Pair<String, String>>) -> Unit,
    onRetryFetchSeatMap: () -> Unit,
    onShowInfoBottomSheet: (info: String) -> Unit,
    viewPortHeight: Int,
    unseenMessageTrackerState: HasSeenTrackerState,
) {
    // Holds 300.dp until the map column is first measured. If no map has ever been shown, the
    // error and loading layers get a 300.dp minimum height.
    val seatMapHeight = remember { mutableStateOf(300.dp) }
    // Used to turn the pixel height from onSizeChanged into dp.
    val density = LocalDensity.current
    // One tracker follows the uncertain-seat warning and the other follows the seat property and
    // special needs info block.
    val uncertainSeatTrackerState = rememberHasSeenTrackerState()
    val seatPropertyAndSpecialNeedsInfoTrackerState = rememberHasSeenTrackerState()
    // The unseen-message indicator reflects whichever tracked item is still hidden, furthest down
    unseenMessageTrackerState.isHidden.value =
        uncertainSeatTrackerState.isHidden.value || seatPropertyAndSpecialNeedsInfoTrackerState.isHidden.value
    // These writes run on every recomposition, so the caller's tracker always mirrors the two
    // local ones. Example: offsets of 120f and 480f give 480f.
    unseenMessageTrackerState.yOffset.floatValue = max(
        uncertainSeatTrackerState.yOffset.floatValue,
        seatPropertyAndSpecialNeedsInfoTrackerState.yOffset.floatValue
    )
    // Children draw in order, so the loading overlay, declared last, sits above both the error
    // screen and the map.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Animates on whether a map exists, not on the map object itself, so replacing one loaded
        // map with another causes no content transition.
        AnimatedContent(state.seatMapState != null, label = "seatMap") { showSeatMap ->
            if (showSeatMap) {
                // The null check is repeated because the true branch can still compose during its
                // exit animation after seatMapState has turned null; let then draws nothing.
                // onSizeChanged comes before the bottom padding, so the recorded height includes
                // those 16dp.
                state.seatMapState?.let { seatMapState ->
                    Column(
                        modifier = Modifier
                            .onSizeChanged { size ->
                                seatMapHeight.value = with(density) { size.height.toDp() }
                            }
                            .padding(bottom = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Appears only while the state reports a selected seat that became
                        // unavailable, animating in and out within the column.
                        AnimatedVisibility(
                            visible = state.hasSelectedUnavailableSeat,
                        ) {
                            UnavailableSeatsWarning()
                        }
                        // Receives the MutableState itself rather than its value, so the selected
                        // property is held by the caller.
                        SeatPropertyPicker(
                            modifier = Modifier
                                .padding(horizontal = activityContentPadding)
                                .padding(bottom = 16.dp),
                            seatProperties = seatMapState.seatProperties,
                            property = selectedSeatProperty,
                        )
                        // Passenger moves arrive as a map of string keys to string pairs and go
                        // straight to the caller.
                        SeatMap(
                            state = seatMapState,
                            onMovePassengers = onMovePassengers,
                        )
                        // Places the divider, seat summary, info block and uncertain-seat warning
                        // 16dp apart, inset by the activity padding.
                        Column(
                            modifier = Modifier
                                .padding(horizontal = activityContentPadding),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            HorizontalDivider()
                            SelectedSeatsIndicator(selectedSeats = seatMapState.passengerSeats)
                            // Each show flag maps to one boolean on the pane state. The viewport
                            // height is passed as nextCardIndex, and the tracker lets this block
                            // feed the combined unseen-message indicator.
                            SeatPropertyAndSpecialNeedsInfo(
                                showPetInfo = state.hasPetSpecialNeed,
                                showWheelchairInfo = state.hasWheelChairSpecialNeed,
                                showNoAnimalsInfo = state.hasRequestedNoAnimals,
                                showEasyAccessInfo = state.hasRequestedEasyAccess,
                                onShowInfoBottomSheet = onShowInfoBottomSheet,
                                nextCardIndex = viewPortHeight,
                                trackerState = seatPropertyAndSpecialNeedsInfoTrackerState
                            )
                            // The has-seen modifier sits on the AnimatedVisibility wrapper and
                            // uses the viewport height as its hide threshold, reporting into
                            // uncertainSeatTrackerState.
                            AnimatedVisibility(
                                modifier = Modifier.trackHasSeen(
                                    hideThreshold = viewPortHeight,
                                    state = uncertainSeatTrackerState,
                                ),
                                visible = state.hasSelectedUncertainSeat,
                            ) {
                                UncertainSeatWarning()
                            }
                        }
                    }
                }
            }
        }
        // The error screen needs both a missing map and no load in progress, so it never shows at
        // the same time as the spinner.
        Crossfade(
            targetState = state.seatMapState == null && !state.isLoading,
            label = "Seat map loading state"
        ) { showError ->
            if (showError) {
                FetchSeatMapErrorState(
                    onRetryClicked = onRetryFetchSeatMap,
                    modifier = Modifier
                        .defaultMinSize(minHeight = seatMapHeight.value)
                        .fillMaxSize(),
                )
            }
        }
        // Depends only on isLoading, so the overlay can cover a map that is already shown, for
        // example while a retry or refresh runs.
        Crossfade(
            targetState = state.isLoading,
            label = "Seat map loading state"
        ) { loading ->
            if (loading) {
                SeatmapLoadingState(
                    modifier = Modifier
                        .defaultMinSize(minHeight = seatMapHeight.value)
                        .fillMaxSize(),
                )
            }
        }
    }
}

@Composable
private fun SeatmapLoadingState(modifier: Modifier = Modifier) {
    // The 0.7 alpha surface dims whatever is underneath without hiding it, and the spinner is
    // pinned toward the top.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.7f)),
        contentAlignment = Alignment.TopCenter,
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(72.dp)
                .padding(top = 150.dp),
            strokeWidth = 6.dp,
        )
    }
}

@Composable
internal fun FetchSeatMapErrorState(modifier: Modifier, onRetryClicked: () -> Unit) {
    // The two weighted spacers split the leftover height equally, which centers the icon, message
    // and button vertically within the minimum height SeatMapPane supplies.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.ic_connection_error),
            contentDescription = "",
            tint = SJPalette.grass.color(),
        )
        Text(
            text = stringResource(R.string.purchase_placementSelectionScreen_seatmap_errorState_label),
        )
        // Invokes the caller's retry callback directly, which SeatMapPane wires to
        // onRetryFetchSeatMap.
        SJTertiaryActionButton(
            onClick = onRetryClicked,
        ) {
            Text(stringResource(R.string.common_retry))
        }
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Preview of the error state filling the available space with a no-op retry.
 */
@SJPreview
@Composable
private fun FetchSeatMapErrorStatePreview() {
    SJPreview {
        FetchSeatMapErrorState(modifier = Modifier.fillMaxSize(), onRetryClicked = {})
    }
}

/**
 * Uses Urgent severity, and SeatMapPane shows it above the property picker.
 */
@Composable
internal fun UnavailableSeatsWarning(modifier: Modifier = Modifier) {
    InfoCard(
        modifier = modifier,
        severity = InfoCardDefaults.Severity.Urgent,
    ) {
        Text("Sorry, but this seat has recently become unavailable")
    }
}

/**
 * Preview of the unavailable-seat card with default modifier.
 */
@SJPreview
@Composable
private fun UnavailableSeatsWarningPreview() {
    SJPreview {
        UnavailableSeatsWarning()
    }
}

/**
 * Title, message and action label all come from string resources, and the banner's action is
 * enabled.
 */
@Composable
internal fun UncertainSeatWarning(modifier: Modifier = Modifier) {
    InfoBanner(
        state = InfoBannerState(
            title = stringResource(R.string.purchase_placementSelectionScreen_seatmap_uncertainSeatsInfoCard_title),
            message = stringResource(R.string.purchase_placementSelectionScreen_seatmap_uncertainSeatsInfoCard_description),
            action = stringResource(R.string.purchase_placementSelectionScreen_seatmap_uncertainSeatsInfoCard_action),
            enabled = true,
        ),
        onActionClick = {},
        modifier = modifier,
    )
}
