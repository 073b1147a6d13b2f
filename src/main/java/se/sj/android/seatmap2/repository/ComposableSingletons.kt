/*
 * Holds the composable pieces of the selected-seats indicator as shared lambda values: a carriage
 * icon, text slots for animated content and visibility scopes, and a one-seat preview.
 */
package se.sj.android.seatmap2.repository

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import se.sj.android.seatmap2.R

internal object ComposableSingletons {
    object SelectedSeatsIndicatorKt {
        /**
         * The icon gets a spoken description from resources, so screen readers announce the
         * carriage even though it shows only an image.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.ic_carriage),
                contentDescription = stringResource(id = R.string.android_placementSelectionScreen_seatmap_carriage_voice),
            )
        }

        /**
         * This is the same text as lambda_4, except that its semantics are cleared.
         */
        internal val lambda_2: @Composable AnimatedContentScope.(String) -> Unit = { text ->
            Text(
                text = text,
                // Hidden from accessibility services
                modifier = Modifier.clearAndSetSemantics { },
            )
        }

        /**
         * This is a fixed comma separator, drawn inside an animated-visibility scope.
         */
        internal val lambda_3: @Composable AnimatedVisibilityScope.() -> Unit = {
            Text(
                text = ", ",
            )
        }

        internal val lambda_4: @Composable AnimatedContentScope.(String) -> Unit = { text ->
            Text(
                text = text,
            )
        }

        /**
         * Renders the indicator with one sample passenger seat from the preview factory.
         */
        internal val lambda_5: @Composable () -> Unit = {
            SelectedSeatsIndicator(
                selectedSeats = listOf(SeatMapPassengerSeat.preview()),
            )
        }
    }
}
