/*
 * Composable content for the pick-segment route. It reads journeyId from the back stack entry,
 * builds the segment view model with that id and the entry's saved state registry, and forwards
 * both callbacks.
 */
package se.sj.android.ticket.change_seats

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.ticket.change_seats.pick_segment.ChangeSeatsPickSegmentRoute
import se.sj.android.ticket.change_seats.pick_segment.ChangeSeatsPickSegmentViewModel

internal class ChangeSeatsActivityPickSegmentScreenClosure(
    private val onFinish: () -> Unit,
    private val onChooseSegment: (seatTokenId: String, serviceIdentifier: String) -> Unit,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Draws nothing without arguments, and a missing journeyId throws on the next line.
        val arguments = backStackEntry.arguments ?: return
        val journeyId: String = arguments.getString("journeyId")!!
        ChangeSeatsPickSegmentRoute(
            viewModel = hiltViewModel<ChangeSeatsPickSegmentViewModel, ChangeSeatsPickSegmentViewModel.Factory> { factory ->
                factory.create(journeyId = journeyId, savedStateRegistry = backStackEntry.savedStateRegistry)
            },
            onFinish = onFinish,
            onChooseSegment = onChooseSegment,
        )
    }
}
