/*
 * Emits the route picker's children inside a ConstraintLayout: an origin label and picker, a
 * divider, a destination label and picker, and a swap button, each tagged with a ConstraintId so
 * the layout can place it. The isReversed state decides which padding and StationType each picker
 * slot gets. The top slot always shows state.origin and the bottom slot state.destination. Click
 * handlers are kept in the composer's cache and rebuilt only when their inputs change.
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

/**
 * The ConstraintLayout's content block.
 */
class RoutePickerLayoutBlock6(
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
     * If the masked dirty bits show no change and the composer allows skipping, the children
     * emitted before are kept and nothing below runs.
     */
    override operator fun invoke(composer: Composer, dirty: Int) {
        sourceInformation(composer, "C836@33733L22,837@33780L9:ConstraintLayout.kt#fysre8")
        if ((dirty and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are only emitted while a trace is recording, and the matching end call
            // comes after the children.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1756357099, dirty, -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous>.<anonymous> (ConstraintLayout.kt:836)",
                )
            }
            // Design elements from the measurer are created before any child, ahead of the replace
            // group the children live in.
            measurer.createDesignElements(composer, 8)
            // Opens the group that wraps every child. It is closed by the endReplaceGroup after
            // SwapStationsButton, so the two calls must stay paired.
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
            // Swapping the paddings with isReversed moves them between slots: when
            // isReversed.value is true, the top picker takes toStationPickerPadding and the bottom
            // one takes fromStationPickerPadding.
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
            // The RoutePickerOriginAction is rebuilt only when onPickOriginClicked or the
            // isReversed state object changes, so StationPicker otherwise gets the same callback
            // instance. The checks are joined with or, not ||, so both always run and record their
            // values.
            val onOriginClick: (StationType) -> Unit = composer.cache(
                composer.changed(onPickOriginClicked) or composer.changed(isReversed),
            ) {
                RoutePickerOriginAction(
                    onPickOriginClicked = onPickOriginClicked,
                    isReversed = isReversed,
                )
            }
            composer.endReplaceGroup()
            // The top picker shows state.origin even when reversed. Only its StationType flips, so
            // when isReversed.value is true it reports Destination.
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
            // Cached the same way as the origin callback, keyed on onPickDestinationClicked and
            // the isReversed state object.
            val onDestinationClick: (StationType) -> Unit = composer.cache(
                composer.changed(onPickDestinationClicked) or composer.changed(isReversed),
            ) {
                RoutePickerDestinationAction(
                    onPickDestinationClicked = onPickDestinationClicked,
                    isReversed = isReversed,
                )
            }
            composer.endReplaceGroup()
            // Mirrors the top picker: it always shows state.destination, typed Origin when
            // reversed.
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
            // The button takes the MutableState held by state, not the isReversed field read by
            // the pickers above.
            SwapStationsButton(
                Modifier
                    .layoutId(ConstraintId.SwapButton),
                state.isReversed,
                composer,
                6,
                0,
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
