/*
 * Renders the info card on changing departure as one lazy list item, inset by the standard
 * horizontal content padding. The item scope goes unused.
 */
package se.sj.android.ticket.rebook.configure

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.theme.activityContentPadding

internal class RebookTicketConfigureScreenRebookTicketConfigureScreenClosure4x3(private val state: RebookTicketConfigureScreenState) :
    (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The rule is read from state.changeDepartureForFreeRule each time this item composes,
        // taken from the state object given at construction.
        ChangeDepartureForBlackPrioInfoCard(
            modifier = Modifier.padding(horizontal = activityContentPadding),
            rule = state.changeDepartureForFreeRule,
        )
    }
}
