/*
 * Callback that starts ValidateTicketActivity for the given journey identifier. It needs only the
 * ComposeView's context and never reads the fragment or its injected fields.
 */
package se.sj.android.ticket.tab

import androidx.compose.ui.platform.ComposeView
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.validate_ticket.ValidateTicketActivity

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x10(
    private val view: ComposeView,
) : (JourneyIdentifier) -> Unit {
    override fun invoke(journeyIdentifier: JourneyIdentifier) {
        view.context.startActivity(ValidateTicketActivity.createIntent(view.context, journeyIdentifier))
    }
}
