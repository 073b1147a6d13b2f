/*
 * Supplies one cached composable lambda that draws ChangeSeatsConfirmationScreen from fixed sample
 * values, with a navigate-up callback that does nothing.
 */
package se.sj.android.ticket.change_seats.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Seat

object `ComposableSingletons$ChangeSeatsConfirmationRouteKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1414518025,
            false,
        ) @Composable {
            // The state uses preview() values for two seats, one segment and two passengers, so no
            // booking is needed. This lambda has no skip check, so every invocation composes the
            // screen.
            ChangeSeatsConfirmationScreen(
                state =
                    ChangeSeatsConfirmationScreenState(
                        email = "testtestestststs@test.local",
                        seats = listOf(Seat.preview(), Seat.preview()),
                        segment = Segment.preview(),
                        passengers = listOf(Passenger.preview(), Passenger.preview()),
                    ),
                onNavigateUp = {},
            )
        } as Function2<Composer, Int, Unit>
}
