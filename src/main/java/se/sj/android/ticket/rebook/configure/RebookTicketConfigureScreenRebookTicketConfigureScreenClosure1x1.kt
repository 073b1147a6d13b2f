/*
 * Supplies a composable close button for a navigation slot and calls the captured onCloseAction
 * when the user taps it.
 */
package se.sj.android.ticket.rebook.configure

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class RebookTicketConfigureScreenRebookTicketConfigureScreenClosure1x1(private val onCloseAction: () -> Unit) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // The lambda reads onCloseAction at click time and calls it with no arguments.
        CloseNavigationAction(onClick = { onCloseAction() })
    }
}
