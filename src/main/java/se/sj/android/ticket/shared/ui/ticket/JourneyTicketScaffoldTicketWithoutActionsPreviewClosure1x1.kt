package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda

import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketHeader
import se.sj.android.ticket.shared.ui.ticket.header.rememberJourneyTicketHeaderState

/**
 * Header slot for the without-actions preview, built from a remembered header state, an indicator
 * lambda and a shared menu lambda.
 */
internal class JourneyTicketScaffoldTicketWithoutActionsPreviewClosure1x1(
    private val state: TicketState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when nothing changed
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            JourneyTicketHeader(
                headerState = rememberJourneyTicketHeaderState(ticketState = state, composer, 0b1000),
                statusIndicator =
                    rememberComposableLambda(
                        composer = composer,
                        key = -1_224_772_643,
                        tracked = true,
                        block = TicketWithoutActionsPreviewIndicator(state),
                        changed = 0b0011_0110,
                    ),
                menu = `ComposableSingletons$JourneyTicketScaffoldKt`.`lambda-2`,
                composer = composer,
                changed = 0b0000_1101_1100_0000,
            )
        }
    }
}
