/*
 * Holds three composable lambdas, each created once by composableLambdaInstance under a fixed key,
 * so every use shares the same instance. Two of them fill a RowScope slot with a localized label,
 * one for confirm and one for dismiss. The third draws ChangeSeatsConfigureScreen in its
 * FetchBooking loading state with callbacks that do nothing.
 */
package se.sj.android.ticket.change_seats.configure

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import se.sj.android.ticket.change_seats.R

object `ComposableSingletons$ChangeSeatsConfigureRouteKt` {
    /**
     * The RowScope receiver is ignored; the lambda only shows the confirm-action string resource
     * as Text.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            469559937,
            false,
        ) {
                _: RowScope,
                composer: Composer,
                changed: Int,
            ->
            if (changed and 0x51 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Text(
                    text = stringResource(R.string.changeSeat_configureScreen_confirmAction),
                )
            }
        } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Built the same way as lambda_1, but it shows the dismiss-action label.
     */
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -799110142,
            false,
        ) {
                _: RowScope,
                composer: Composer,
                changed: Int,
            ->
            if (changed and 0x51 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Text(
                    text = stringResource(R.string.changeSeat_configureScreen_dismissAction),
                )
            }
        } as Function3<RowScope, Composer, Int, Unit>

    /**
     * This lambda has no RowScope receiver, and its skip test uses a different mask. Clicking
     * continue or finishing on the screen it draws has no effect.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1932013804,
            false,
        ) { composer: Composer, changed: Int ->
            if (changed and 0xB == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ChangeSeatsConfigureScreen(
                    bookingState = ChangeSeatConfigureViewModel.BookingState.Loading.FetchBooking,
                    onContinueClicked = {},
                    onFinish = {},
                )
            }
        } as Function2<Composer, Int, Unit>
}
