/*
 * Draws a preview of ConfirmationTicket. When it can't skip, it builds a sample journey's ticket
 * state and four preview passengers, then draws the ticket with 16 dp padding.
 */
package se.sj.android.purchase.confirmation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Passenger

/** Preview content: a ticket for a sample journey with four sample passengers. */
internal object `ComposableSingletons$ConfirmationTicketKt$1` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((changed and 11) != 2 || !composer.skipping) {
            // Four identical preview passengers fill the list that the ticket shows.
            val buildList: List<Passenger> = listOf(
                Passenger.preview(),
                Passenger.preview(),
                Passenger.preview(),
                Passenger.preview()
            )
            // The ticket state comes from the preview journey inside this composition, using the
            // same composer.
            ConfirmationTicket(
                Modifier.padding(16.dp),
                Journey.preview().asConfirmationTicketState(composer, 8),
                buildList,
                composer,
                582,
                0
            )
        } else {
            // Skipping keeps the earlier output rather than drawing the ticket again.
            composer.skipToGroupEnd()
        }
    }
}
