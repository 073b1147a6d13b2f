/*
 * Emits the motion-layout content of a route picker: two labelled station pickers, a divider and a
 * swap button, each tagged with a ConstraintId layout id that the constraint sets use to place it.
 * isReversedState swaps the padding and StationType of each picker. The top picker still shows
 * state.origin and the bottom one state.destination, so a reversal changes the view without moving
 * data. Each composition writes contentTracker, and clicks are forwarded with the current reversed
 * flag.
 */
@file:OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)

package se.sj.android.purchase.common.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.InvalidationStrategy
import androidx.constraintlayout.compose.MotionLayoutScope
import se.sj.android.fagus.model.shared.StationType

class RoutePickerRoutePickerInvokeInlinedConstraintLayoutClosure1x3(
    private val contentTracker: MutableState<Unit>,
    private val invalidationStrategy: InvalidationStrategy,
    private val compositionSource: Ref<CompositionSource>,
    private val labelSize: TextUnit,
    private val fromStationPickerPadding: PaddingValues,
    private val toStationPickerPadding: PaddingValues,
    private val onPickOriginClicked: (clickedInToStationPicker: Boolean) -> Unit,
    private val isReversedState: MutableState<Boolean>,
    private val state: RoutePickerState,
    private val onPickDestinationClicked: (clickedInToStationPicker: Boolean) -> Unit,
) : @Composable (MotionLayoutScope) -> Unit {
    @Composable
    override fun invoke(scope: MotionLayoutScope) {
        // Writing the state on every composition invalidates any reader of contentTracker, such as
        // a measure pass, so layout follows content changes.
        contentTracker.value = Unit
        // Content drives recomposition unless an observed-state callback is set
        if (invalidationStrategy.onObservedStateChange == null &&
            compositionSource.value == CompositionSource.Unknown
        ) {
            // Set only while still Unknown, so a source recorded earlier is kept.
            compositionSource.value = CompositionSource.Content
        }
        // Label positions come from the constraint set through the layout id, not from call order;
        // labels keep fixed origin and destination types even when reversed.
        StationPickerLabel(
            modifier = Modifier
                .layoutId(ConstraintId.FromLabel)
                .padding(start = 16.dp, top = 16.dp),
            direction = StationType.Origin,
            labelSize = labelSize,
        )
        // The click lambda is remembered against the state object rather than its value and reads
        // isReversedState.value at click time, so reversing needs no new lambda; for example, a
        // tap here while reversed calls onPickOriginClicked(true).
        StationPicker(
            modifier = Modifier
                .layoutId(ConstraintId.FromStation)
                .fillMaxWidth()
                .padding(
                    paddingValues = if (isReversedState.value) toStationPickerPadding else fromStationPickerPadding,
                ),
            onClick = remember(onPickOriginClicked, isReversedState) {
                { _: StationType -> onPickOriginClicked(isReversedState.value) }
            },
            station = state.origin,
            stationType = if (isReversedState.value) StationType.Destination else StationType.Origin,
        )
        HorizontalDivider(
            modifier = Modifier
                .layoutId(ConstraintId.Divider),
        )
        // Padding comes before layoutId here, unlike the first label; layoutId is parent data, so
        // its position in the chain does not change the id.
        StationPickerLabel(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 10.dp,
                )
                .layoutId(ConstraintId.ToLabel),
            direction = StationType.Destination,
            labelSize = labelSize,
        )
        // Mirrors the top picker: when reversed it takes the origin padding and type but still
        // shows state.destination.
        StationPicker(
            modifier = Modifier
                .layoutId(ConstraintId.ToStation)
                .fillMaxWidth()
                .padding(
                    paddingValues = if (isReversedState.value) fromStationPickerPadding else toStationPickerPadding,
                ),
            onClick = remember(onPickDestinationClicked, isReversedState) {
                { _: StationType -> onPickDestinationClicked(isReversedState.value) }
            },
            station = state.destination,
            stationType = if (isReversedState.value) StationType.Origin else StationType.Destination,
        )
        // Reads the flag from state.isReversed rather than from isReversedState.
        SwapStationsButton(
            modifier = Modifier
                .layoutId(ConstraintId.SwapButton),
            isReversed = state.isReversed,
        )
    }
}
