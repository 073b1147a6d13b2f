/*
 * Renders one row with a carriage number and the seat numbers of the given passenger seats, taking
 * the carriage from the first seat alone. Accessibility reads the whole row as a single
 * description built from two string resources. Each seat number sits in its own row with the
 * animatePlacement modifier, so a seat that changes position slides there instead of jumping.
 * animatePlacement keeps the element's last position in its parent and an animatable offset, and
 * bridges the gap between them on each layout pass.
 */
package se.sj.android.seatmap2.repository

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import kotlinx.coroutines.launch
import se.sj.android.seatmap2.R

/**
 * Shows the carriage and the seats the passengers have now (e.g. "[carriage] 3  12, 13"). Seats
 * slide to their new place when passengers are moved.
 */
@Composable
fun SelectedSeatsIndicator(
    modifier: Modifier = Modifier,
    selectedSeats: List<SeatMapPassengerSeat>,
) {
    // An empty list returns before anything is emitted, so no row appears; otherwise the carriage
    // comes from the first seat only and the other seats contribute just their seat numbers.
    val carriageNumber = selectedSeats.firstOrNull()?.seatId?.getCarriageNumber() ?: return
    val seatNumbers = selectedSeats.map { getSeatNumber(it.seatId) }
    val carriageVoice = stringResource(R.string.android_placementSelectionScreen_seatmap_carriage_voice)
    // The seat numbers are joined with ", " for the spoken text, so seats 12 and 13 become "12,
    // 13".
    val seatsVoice = stringResource(R.string.general_seats_voice, seatNumbers.joinToString(", "))
    Row(
        modifier = modifier.clearAndSetSemantics {
            // clearAndSetSemantics drops the children's own semantics, so the separate texts are
            // announced as this one description: the carriage voice, the carriage number, then the
            // seats voice.
            contentDescription = "$carriageVoice $carriageNumber, $seatsVoice"
        },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ComposableSingletons.SelectedSeatsIndicatorKt.lambda_1()
        // Keyed on the carriage number, so the content animates only when the carriage actually
        // changes.
        AnimatedContent(
            targetState = carriageNumber,
            label = "carriageNumber",
            content = ComposableSingletons.SelectedSeatsIndicatorKt.lambda_2,
        )
        Row {
            // Each seat gets its own animated row, so a seat whose index changes slides from its
            // old place.
            seatNumbers.forEachIndexed { index, seatNumber ->
                Row(modifier = Modifier.animatePlacement()) {
                    // The content placed before a seat is visible only from the second seat on, so
                    // it never shows before the first; a seat that becomes first animates it out.
                    AnimatedVisibility(
                        visible = index > 0,
                        content = ComposableSingletons.SelectedSeatsIndicatorKt.lambda_3,
                    )
                    AnimatedContent(
                        targetState = seatNumber,
                        label = "seatNumber",
                        content = ComposableSingletons.SelectedSeatsIndicatorKt.lambda_4,
                    )
                }
            }
        }
    }
}

/**
 * Animates the element from its previous place to its new one after each layout change.
 */
private fun Modifier.animatePlacement(): Modifier = composed {
    val scope = rememberCoroutineScope()
    // Holds the element's latest position in its parent; onPlaced writes it after each placement,
    // and the offset block reads it.
    val targetOffset = remember { mutableStateOf(IntOffset.Zero) }
    // Created lazily on the first offset pass, starting at the current target, so the first layout
    // does not animate.
    var animatable by remember { mutableStateOf<Animatable<IntOffset, AnimationVector2D>?>(null) }
    this
        .onPlaced { targetOffset.value = it.positionInParent().round() }
        .offset {
            val anim = animatable ?: Animatable(targetOffset.value, IntOffset.VectorConverter)
                .also { animatable = it }
            // A new animation starts only when the layout has moved the element away from where
            // the animation is heading, so repeated offset passes don't restart a running one.
            if (anim.targetValue != targetOffset.value) {
                scope.launch {
                    SelectedSeatsIndicatorAnimatePlacementClosure2x1(anim, targetOffset).invoke(this)
                }
            }
            // The offset is the animated position minus the laid-out position; for example, moving
            // from x 40 to x 0 starts with offset 40, so the element first draws at its old place
            // and then glides to offset zero.
            anim.value - targetOffset.value
        }
}
