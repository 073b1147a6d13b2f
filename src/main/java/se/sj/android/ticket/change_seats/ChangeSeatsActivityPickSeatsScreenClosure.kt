/*
 * Composable content for the pick-seats route. It reads seatTokenId and serviceIdentifier from the
 * back stack entry, builds the view model through its assisted factory with both ids, and passes
 * the three callbacks unchanged to the route.
 */
package se.sj.android.ticket.change_seats

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.purchase.pick_seat.PickSeatMethod
import se.sj.android.purchase.pick_seat.PickSeatOptionsType
import se.sj.android.ticket.change_seats.pick_seat.ChangeSeatsPickSeatRoute
import se.sj.android.ticket.change_seats.pick_seat.ChangeSeatsPickSeatViewModel

internal class ChangeSeatsActivityPickSeatsScreenClosure(
    private val onNavigateUp: () -> Unit,
    private val onUpdatedSeatOption: (pickSeatMethod: PickSeatMethod, optionType: PickSeatOptionsType?, serviceIdentifier: String) -> Unit,
    private val navigationAction: @Composable () -> Unit,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Draws nothing if the entry carries no arguments, and a bundle missing either id throws
        // on the !! below.
        val arguments = backStackEntry.arguments ?: return
        val seatTokenId: String = arguments.getString("seatTokenId")!!
        val serviceIdentifier: String = arguments.getString("serviceIdentifier")!!
        ChangeSeatsPickSeatRoute(
            viewModel = hiltViewModel<ChangeSeatsPickSeatViewModel, ChangeSeatsPickSeatViewModel.Factory> {
                    factory ->
                factory.create(serviceIdentifier = serviceIdentifier, seatTokenId = seatTokenId)
            },
            onNavigateUp = onNavigateUp,
            onUpdatedSeatOption = onUpdatedSeatOption,
            navigationAction = navigationAction,
        )
    }
}
