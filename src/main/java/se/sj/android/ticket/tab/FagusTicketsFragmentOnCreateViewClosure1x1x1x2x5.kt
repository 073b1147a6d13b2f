/*
 * Opens the list of used tickets by starting UsedTicketsActivity from the Compose view's context.
 * It takes no arguments.
 */
package se.sj.android.ticket.tab

import androidx.compose.ui.platform.ComposeView
import se.sj.android.ticket.used_tickets.UsedTicketsActivity

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x5(
        private val view: ComposeView,
) : () -> Unit {
    override fun invoke() {
        view.context.startActivity(UsedTicketsActivity.createIntent(view.context))
    }
}
