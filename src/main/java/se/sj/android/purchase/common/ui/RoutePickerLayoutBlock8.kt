/*
 * Marks the content tracker, then composes the route picker's children for a ConstraintLayout: an
 * origin label and picker, a divider, a destination label and picker, and a swap button, each
 * identified by a ConstraintId layout id. Reading isReversed.value picks which padding and
 * StationType each picker slot receives. state.origin stays in the top slot and state.destination
 * in the bottom one. Both click callbacks are cached in the composer and rebuilt only when their
 * inputs change.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Measurer
import se.sj.android.fagus.model.shared.StationType
import kotlin.jvm.internal.Lambda

class RoutePickerLayoutBlock8(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val changed: Int,
    private val labelSize: TextUnit,
    private val fromStationPickerPadding: PaddingValues,
    private val toStationPickerPadding: PaddingValues,
    private val onPickOriginClicked: (StationType) -> Unit,
    private val isReversed: MutableState<Boolean>,
    private val state: RoutePickerState,
    private val onPickDestinationClicked: (StationType) -> Unit,
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    /**
     * If the masked dirty bits equal 2 and the composer is skipping, the body is bypassed and the
     * earlier output remains. Otherwise every child below is emitted in order.
     */
    override operator fun invoke(composer: Composer, dirty: Int) {
        sourceInformation(composer, "C854@34500L22,855@34543L9:ConstraintLayout.kt#fysre8")
        if ((dirty and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing runs only while a trace is recording. The matching end call sits after all
            // children.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1866817256, dirty, -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:853)",
                )
            }
            // Assigns the tracker on every run of the content, before any child, so observers of
            // contentTracker can see that the content was composed. Whether this write invalidates
            // readers depends on the equality policy of that MutableState.
            contentTracker.value = Unit
            // Measurer design elements are set up ahead of the children's replace group.
            measurer.createDesignElements(composer, 8)
            // Every child lives inside this replace group, which is ended just before the trace
            // end call. The start and end calls must stay paired.
            composer.startReplaceGroup(844179140)
            StationPickerLabel(
                Modifier
                    .layoutId(ConstraintId.FromLabel)
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                    ),
                StationType.Origin,
                labelSize,
                composer,
                438,
                0,
            )
            // When isReversed.value is false the top picker uses fromStationPickerPadding. When it
            // is true the paddings swap, so the top picker takes toStationPickerPadding.
            val fromStationModifier = Modifier
                .layoutId(ConstraintId.FromStation)
                .fillMaxWidth()
                .padding(
                    paddingValues =
                    if (isReversed.value) {
                        toStationPickerPadding
                    } else {
                        fromStationPickerPadding
                    },
                )
            composer.startReplaceGroup(2105462034)
            // cache reuses the stored RoutePickerOriginAction until onPickOriginClicked or the
            // isReversed object differs from the last composition. The or evaluates both changed
            // calls, so each one records its current value.
            val onOriginClick: (StationType) -> Unit = composer.cache(
                composer.changed(onPickOriginClicked) or composer.changed(isReversed),
            ) {
                RoutePickerOriginAction(
                    onPickOriginClicked = onPickOriginClicked,
                    isReversed = isReversed,
                )
            }
            composer.endReplaceGroup()
            // Only the StationType flips with isReversed. The station shown here is state.origin
            // in both cases.
            StationPicker(
                fromStationModifier,
                onOriginClick,
                state.origin,
                if (isReversed.value) {
                    StationType.Destination
                } else {
                    StationType.Origin
                },
                composer,
                512,
            )
            // The divider carries its own layout id, so the constraints can place it between the
            // two pickers' groups.
            HorizontalDivider(
                Modifier
                    .layoutId(ConstraintId.Divider),
                Dp(0f),
                Color(0UL),
                composer,
                6,
                6,
            )
            StationPickerLabel(
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 10.dp,
                    )
                    .layoutId(ConstraintId.ToLabel),
                StationType.Destination,
                labelSize,
                composer,
                438,
                0,
            )
            // Mirrors the top modifier: reversed gives fromStationPickerPadding, otherwise
            // toStationPickerPadding.
            val toStationModifier = Modifier
                .layoutId(ConstraintId.ToStation)
                .fillMaxWidth()
                .padding(
                    paddingValues =
                    if (isReversed.value) {
                        fromStationPickerPadding
                    } else {
                        toStationPickerPadding
                    },
                )
            composer.startReplaceGroup(2105498391)
            // Same caching rule as the origin callback, keyed on onPickDestinationClicked and the
            // isReversed state object.
            val onDestinationClick: (StationType) -> Unit = composer.cache(
                composer.changed(onPickDestinationClicked) or composer.changed(isReversed),
            ) {
                RoutePickerDestinationAction(
                    onPickDestinationClicked = onPickDestinationClicked,
                    isReversed = isReversed,
                )
            }
            composer.endReplaceGroup()
            // Shows state.destination, typed Destination normally and Origin when isReversed.value
            // is true.
            StationPicker(
                toStationModifier,
                onDestinationClick,
                state.destination,
                if (isReversed.value) {
                    StationType.Origin
                } else {
                    StationType.Destination
                },
                composer,
                512,
            )
            // Receives state.isReversed, which is passed separately from the isReversed field the
            // pickers read.
            SwapStationsButton(
                Modifier
                    .layoutId(ConstraintId.SwapButton),
                state.isReversed,
                composer,
                6,
                0,
            )
            // Closes the group opened before the first label.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
