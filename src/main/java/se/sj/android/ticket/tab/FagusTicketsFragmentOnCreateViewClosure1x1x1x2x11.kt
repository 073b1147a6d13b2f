/*
 * Callback that passes the old ticket segment key to the fragment's injected old validate-ticket
 * navigator, together with the ComposeView's context, to open validation.
 */
package se.sj.android.ticket.tab

import androidx.compose.ui.platform.ComposeView
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x11(
    private val fragment: FagusTicketsFragment,
    private val view: ComposeView,
) : (TicketSegmentIdentifier.Old) -> Unit {
    override fun invoke(segmentKey: TicketSegmentIdentifier.Old) {
        fragment.oldValidateTicketNavigator.navigate(view.context, segmentKey)
    }
}
