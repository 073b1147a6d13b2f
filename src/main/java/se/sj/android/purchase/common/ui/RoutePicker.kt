/*
 * Draws a card where the user picks an origin and a destination station, with a button that swaps
 * their places. RoutePicker reads the shared isReversed flag from RoutePickerState, builds a
 * ConstraintSet for that flag, and places two labels, two StationPicker rows, a divider and
 * SwapStationsButton by layout id. SwapStationsButton writes the same MutableState, so a tap
 * recomposes RoutePicker, which swaps the chain order and the paddings and lets ConstraintLayout
 * animate the rows into their new places. Taps on a row go back to the caller together with the
 * current reversed flag.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.common.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.shimmer

@Suppress("LongMethod")
@Composable
fun RoutePicker(
    modifier: Modifier = Modifier,
    state: RoutePickerState,
    onPickOriginClicked: (reversed: Boolean) -> Unit,
    onPickDestinationClicked: (reversed: Boolean) -> Unit,
) {
    // A delegated read of the MutableState, so a toggle from SwapStationsButton recomposes this
    // function and rebuilds the constraints below.
    val isReversed by state.isReversed
    val labelSize = 14.sp

    val density = LocalDensity.current
    // Converts the label font size to dp so the station rows can reserve room for the label above
    // them. At font scale 1.0, 14.sp gives 14.dp, so the top row's top padding is 38.dp and the
    // bottom row's is 30.dp.
    val labelHeight = with(density) { labelSize.toDp() }
    // Padding for the station shown above the divider, leaving room for its label
    val fromStationPickerPadding = PaddingValues(
        start = 16.dp,
        top = 24.dp + labelHeight,
        end = 16.dp,
        bottom = 8.dp,
    )
    // Padding for the station shown below the divider, leaving room for its label
    val toStationPickerPadding = PaddingValues(
        start = 16.dp,
        top = labelHeight + 16.dp,
        end = 16.dp,
        bottom = 16.dp,
    )
    SJOutlinedCard(modifier = modifier) {
        // With animateChanges, a new ConstraintSet built from a flipped isReversed moves the rows
        // to their swapped places with an animation instead of a jump.
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
            constraintSet = createConstraints(isReversed),
            animateChanges = true,
        ) {
            // This label is pinned to the card top in every state, so it names whichever station
            // row currently sits above the divider.
            StationPickerLabel(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .layoutId(ConstraintId.FromLabel),
                direction = StationType.Origin,
                labelSize = labelSize,
            )

            // This label is pinned to the divider's top, so it names the row below the divider,
            // whichever station that is.
            StationPickerLabel(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp)
                    .layoutId(ConstraintId.ToLabel),
                direction = StationType.Destination,
                labelSize = labelSize,
            )

            // When reversed, this row moves below the divider and takes the bottom padding set.
            // The click passes isReversed instead of the station type so the caller knows which
            // slot the row is in now.
            StationPicker(
                modifier = Modifier
                    .padding(if (isReversed) toStationPickerPadding else fromStationPickerPadding)
                    .layoutId(ConstraintId.FromStation),
                station = state.origin,
                stationType = StationType.Origin,
                onClick = { onPickOriginClicked(isReversed) },
            )

            Divider(modifier = Modifier.layoutId(ConstraintId.Divider))

            StationPicker(
                modifier = Modifier
                    .padding(if (isReversed) fromStationPickerPadding else toStationPickerPadding)
                    .layoutId(ConstraintId.ToStation),
                station = state.destination,
                stationType = StationType.Destination,
                onClick = { onPickDestinationClicked(isReversed) },
            )

            // The button gets the MutableState itself, not its value, because it flips the state
            // directly.
            SwapStationsButton(
                modifier = Modifier
                    .layoutId(ConstraintId.SwapButton),
                isReversed = state.isReversed,
            )
        }
    }
}

@Suppress("UnusedPrivateMember")
@Composable
internal fun StationPicker(
    modifier: Modifier,
    onClick: (type: StationType) -> Unit,
    station: Station?,
    stationType: StationType,
) {
    val voiceActionLabel = stringResource(R.string.android_purchase_common_changeStation_voice)
    // Adapts the typed onClick to the no-argument handler that clickable needs, bound to this
    // row's stationType. The lambda is rebuilt only when onClick or stationType changes.
    val onClickLabel = remember(onClick, stationType) {
        { onClick(stationType) }
    }
    Row(
        modifier = Modifier
            .clickable(
                onClickLabel = voiceActionLabel,
                onClick = onClickLabel,
            )
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // This is computed outside the Text because contentDescription is a composable that reads
        // string resources, and the non-composable semantics block cannot call it.
        val stationContentDescription = contentDescription(station = station, type = stationType)
        Text(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .placeholder(
                    visible = station == null,
                    color = MaterialTheme.colorScheme.shimmer,
                    highlight = PlaceholderHighlight.shimmer()
                )
                .semantics {
                    contentDescription = stationContentDescription
                },
            text = if (station != null && station != Station.Empty && station.name.isNotBlank()) {
                station.name
            } else {
                stringResource(R.string.purchase_searchScreen_selectStationPlaceholder)
            },
            style = MaterialTheme.typography.titleLarge,
            fontWeight = if (station != null) FontWeight.Medium else FontWeight.Normal,
            color = if (station != null) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            },
        )
    }
}

@Composable
private fun contentDescription(
    station: Station?,
    type: StationType,
): String = if (station != null && station.name.isNotBlank()) {
    getLabel(type) + station.name
} else {
    stringResource(R.string.purchase_searchScreen_selectStation_voice) +
        " ${getLabel(type)} " + stringResource(R.string.purchase_searchScreen_station_voice)
}

@Composable
internal fun StationPickerLabel(
    modifier: Modifier = Modifier,
    direction: StationType,
    labelSize: TextUnit = 14.sp,
) {
    // clearAndSetSemantics removes this label from accessibility, since each StationPicker already
    // speaks the same label in its own content description.
    Text(
        modifier = modifier.clearAndSetSemantics {},
        text = getLabel(direction),
        style = MaterialTheme.typography.bodyMedium,
        fontSize = labelSize,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

@Composable
private fun getLabel(type: StationType) = when (type) {
    StationType.Origin -> stringResource(id = R.string.purchase_searchScreen_selectOriginStationHint)
    StationType.Destination -> {
        stringResource(
            id = R.string.purchase_searchScreen_selectDestinationStationHint
        )
    }
}

@Composable
private fun createConstraints(reversed: Boolean): ConstraintSet = ConstraintSet {
    val fromLabel = createRefFor(ConstraintId.FromLabel)
    val fromStation = createRefFor(ConstraintId.FromStation)

    val toLabel = createRefFor(ConstraintId.ToLabel)
    val toStation = createRefFor(ConstraintId.ToStation)
    val divider = createRefFor(ConstraintId.Divider)
    val swapButton = createRefFor(ConstraintId.SwapButton)

    (if (!reversed) {
        createVerticalChain(fromStation, divider, toStation, chainStyle = ChainStyle.Packed)
    } else {
        createVerticalChain(toStation, divider, fromStation, chainStyle = ChainStyle.Packed)
    })

    constrain(divider) {
        // The divider spans from 16.dp inside the card start to 16.dp before the swap button, so
        // the two never overlap horizontally.
        width = Dimension.fillToConstraints
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start, margin = 16.dp)
        end.linkTo(swapButton.start, margin = 16.dp)
    }
    constrain(fromLabel) {
        top.linkTo(parent.top)
    }
    constrain(toLabel) {
        top.linkTo(divider.top)
    }

    // Each row keeps its own layout id and only swaps which set of vertical links it gets.
    constrain(fromStation) {
        if (!reversed) {
            fromStationConstraints(divider)
        } else {
            toStationConstraints(divider)
        }
    }

    constrain(toStation) {
        if (!reversed) {
            toStationConstraints(divider)
        } else {
            fromStationConstraints(divider)
        }
    }

    // The swap button is centred vertically in the card and held 16.dp from the end edge.
    constrain(swapButton) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end, margin = 16.dp)
    }
}

/**
 * Places a row between the card top and the divider.
 */
private fun ConstrainScope.fromStationConstraints(divider: ConstrainedLayoutReference) {
    top.linkTo(parent.top)
    bottom.linkTo(divider.top)
}

/**
 * Places a row between the divider and the card bottom.
 */
private fun ConstrainScope.toStationConstraints(divider: ConstrainedLayoutReference) {
    top.linkTo(divider.top)
    bottom.linkTo(parent.bottom)
}

@Composable
internal fun SwapStationsButton(
    modifier: Modifier = Modifier,
    isReversed: MutableState<Boolean>,
) {
    // Turns the icon half a turn on each swap, animating between 0f when not reversed and 180f
    // when reversed.
    val rotation = animateFloatAsState(
        targetValue = if (isReversed.value) 180f else 0f,
        label = "rotation"
    )
    val interactionSource = remember { MutableInteractionSource() }
    Icon(
        painter = painterResource(id = R.drawable.ic_swap),
        contentDescription = stringResource(id = R.string.purchase_searchScreen_swapStations_voice),
        modifier = modifier
            .clip(CircleShape)
            .clickable(
                onClickLabel = stringResource(id = R.string.purchase_searchScreen_swapStationsAction_voice),
                onClick = remember(isReversed) {
                    {
                        // Flipping the shared state is the tap's only effect. RoutePicker reacts
                        // by recomposing with the new order.
                        isReversed.value = !isReversed.value
                    }
                },
            )
            .rotate(rotation.value)
            .background(SJPalette.snow.color())
            .indication(
                interactionSource = interactionSource,
                indication = ripple(radius = 24.dp, bounded = false)
            )
            .size(48.dp)
    )
}

/**
 * Renders the picker with no stations chosen, so both rows show shimmer placeholders and the
 * select-station text. The reversed state is remembered, so the button keeps its toggled value
 * across recompositions in an interactive preview.
 */
@Suppress("UnusedPrivateMember")
@SJPreview
@Composable
fun StationPickerPreview() {
    val reversed = remember { mutableStateOf(false) }
    val state = RoutePickerState(null, null, reversed)
    SJPreview {
        RoutePicker(
            modifier = Modifier.padding(16.dp),
            state = state,
            onPickOriginClicked = {},
            onPickDestinationClicked = {},
        )
    }
}
