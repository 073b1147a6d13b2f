/*
 * Builds one composable lambda that draws ConfirmPassengersSummary for a two-passenger preview
 * list, inset by the shared activity content padding.
 */
package se.sj.android.ticket.cancel.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Composable lambdas holding preview content.
 */
internal object `ComposableSingletons$PassengerSummaryKt` {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(803233872, false) @Composable {
        // The list has two entries, the default preview passenger and one built from an explicit
        // first and last name. This makes the summary draw more than one passenger, each with a
        // different name.
        ConfirmPassengersSummary(
            Modifier.padding(activityContentPadding),
            ConfirmPassengersSummaryState(
                listOf(
                    TicketPassenger.preview(),
                    TicketPassenger.preview("Erik", "Lindqvist")
                )
            )
        )
    } as Function2<Composer, Int, Unit>
}
