/*
 * Draws a train seat map as a horizontally scrolling row of carriages, with a carriage overview
 * above it and a travel-direction hint below. The public SeatMap builds the overview state from
 * the SeatMapState and passes the seat data to the private SeatMap. It shares two scroll states
 * between the two strips. A map of focus requesters, filled as the carriages are composed, lets a
 * tap in the overview move focus to the carriage with that number. KeepScrollStatesSyncedEffect
 * copies each strip's scroll position onto the other by proportion, so dragging either strip moves
 * both.
 */
package se.sj.android.seatmap2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import se.sj.android.seatmap2.repository.SeatMapCarriage
import se.sj.android.seatmap2.repository.SeatMapPassengerSeat
import se.sj.android.seatmap2.repository.SeatMapSeat
import se.sj.android.seatmap2.repository.SeatMapSeatProperty
import se.sj.android.seatmap2.repository.SeatMapState
import se.sj.android.seatmap2.repository.getCarriageNumber
import se.sj.android.ui.compose.components.SJPreview

@Composable
public fun SeatMap(
    modifier: Modifier = Modifier,
    state: SeatMapState,
    onMovePassengers: (Map<String, Pair<String, String>>) -> Unit,
) {
    // The carriage row scrolls with mapScrollState and the overview strip with
    // overviewScrollState. Both are created here so the sync effect at the end can read and write
    // each of them.
    val mapScrollState = rememberScrollState()
    val overviewScrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // The map lives across recompositions and is keyed by carriage number. The private SeatMap
    // fills it while composing the carriages, so a lookup for a number with no entry yet, or an
    // unknown one, does nothing because of the safe call.
    val focusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val overviewState = rememberOverviewState(state)
        Overview(
            modifier = Modifier.padding(top = 16.dp),
            state = overviewState,
            mapScrollState = mapScrollState,
            overviewScrollState = overviewScrollState
        ) { carriageNumber ->
            focusRequesters[carriageNumber]?.requestFocus()
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Resolves to the private overload by its parameter list, not to a recursive call of the
        // public SeatMap.
        SeatMap(
            carriages = state.carriages,
            passengerSeats = state.passengerSeats,
            property = state.selectedSeatProperty,
            scrollState = mapScrollState,
            onMovePassengers = onMovePassengers,
            onFirstSelectedSeatsPlaced = { offset ->
                coroutineScope.launch {
                    // The offset is truncated to whole pixels. animateScrollTo marks the map as
                    // scrolling while it runs, so the sync effect also moves the overview during
                    // the animation.
                    mapScrollState.animateScrollTo(offset.toInt())
                }
            },
            focusRequesters = focusRequesters
        )
        val context = LocalContext.current
        val resources = context.resources
        // clearAndSetSemantics drops the semantics of the Text and icons inside. It gives the
        // whole row one description: the label followed by the forward or backward word.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .clearAndSetSemantics {
                    val direction = resources
                        .getString(R.string.purchase_placementSelectionScreen_seatmap_plannedDirection_label)
                    val forward = resources
                        .getString(
                            if (!state.isReversed) R.string.general_direction_forward
                            else R.string.general_direction_backward
                        )
                    contentDescription = "$direction $forward"
                },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the map is not reversed, a left arrow comes before the label. When it is
            // reversed, the same drawable is mirrored by scale(-1f, 1f) and placed after the
            // label, so the arrow points right.
            if (!state.isReversed) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_left),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
            Text(
                text = stringResource(R.string.purchase_placementSelectionScreen_seatmap_plannedDirection_label),
                style = MaterialTheme.typography.bodyMedium
            )
            if (state.isReversed) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_left),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .scale(-1f, 1f),
                )
            }
        }
    }
    // The effects inside restart only when their keyed scroll value changes, not on every
    // recomposition of SeatMap.
    KeepScrollStatesSyncedEffect(mapScrollState, overviewScrollState)
}
@Composable
private fun rememberOverviewState(state: SeatMapState) = remember(state) {
    val carriageStates = state.carriages.map { carriage ->
        CarriageOverviewState(
            carriage.carriageNumber,
            carriage.carriageType,
            comforts = carriage.comforts,
        )
    }
    val carriageNumber = state.passengerSeats.firstOrNull()?.seatId?.getCarriageNumber()
    TrainOverviewState(carriageStates, carriageNumber)
}

@Composable
private fun KeepScrollStatesSyncedEffect(
    mapScrollState: ScrollState,
    overviewScrollState: ScrollState
) {
    // Keep scroll states synced
    LaunchedEffect(mapScrollState.value) {
        if (mapScrollState.isScrollInProgress) {
            // Normalize the position so it maps onto the other state regardless of its length.
            val mapScrollNormalizedValue = mapScrollState.value.toFloat() / mapScrollState.maxValue.toFloat()
            val overviewScrollValue = (mapScrollNormalizedValue * overviewScrollState.maxValue).toInt()
            overviewScrollState.scrollTo(overviewScrollValue)
        }
    }
    // This is the same proportional mapping in reverse: overview at 100 of 400 gives 0.25, so the
    // map scrolls to 300 of 1200.
    LaunchedEffect(overviewScrollState.value) {
        if (overviewScrollState.isScrollInProgress) {
            // Normalize the position so it maps onto the other state regardless of its length.
            val overviewScrollNormalizedValue = overviewScrollState.value.toFloat() / overviewScrollState.maxValue.toFloat()
            val mapScrollValue = (overviewScrollNormalizedValue * mapScrollState.maxValue).toInt()
            mapScrollState.scrollTo(mapScrollValue)
        }
    }
}

/**
 * A single reversed carriage is enough for the whole map to be shown as reversed.
 */
private val SeatMapState.isReversed: Boolean get() = carriages.any { carriage -> carriage.isReversed }

@Composable
private fun SeatMap(
    carriages: List<SeatMapCarriage>,
    passengerSeats: List<SeatMapPassengerSeat>,
    property: SeatMapSeatProperty?,
    scrollState: ScrollState,
    onMovePassengers: (Map<String, Pair<String, String>>) -> Unit,
    onFirstSelectedSeatsPlaced: (Float) -> Unit,
    focusRequesters: MutableMap<String, FocusRequester>,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(horizontal = 16.dp),
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            .padding(paddingValues),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        for (carriage in carriages) {
            // remember inside the loop ties each FocusRequester to its position in the loop. The
            // map assignment overwrites, so if two carriages share a number, the later one wins.
            val focusRequester = remember { FocusRequester() }
            focusRequesters[carriage.carriageNumber] = focusRequester
            // Each carriage gets a fixed height of 158dp. The shared scrollState and the placement
            // callback are passed through so a carriage can report where its selected seats lie.
            Carriage(
                modifier = Modifier
                    .height(158.dp)
                    .focusRequester(focusRequester),
                carriage = carriage,
                passengerSeats = passengerSeats,
                property = property,
                onFirstSelectedSeatsPlaced = onFirstSelectedSeatsPlaced,
                onMovePassengers = onMovePassengers,
                scrollState = scrollState,
            )
        }
    }
}

@SJPreview
@Composable
private fun SeatMapPreview() {
    SJPreview(content = ComposableSingletons.SeatMapKt.lambda_1)
}
