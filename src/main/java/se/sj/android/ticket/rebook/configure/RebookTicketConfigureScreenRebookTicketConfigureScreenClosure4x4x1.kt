/*
 * Renders the passenger selection section as one lazy list item and passes each passenger's
 * selection change to the captured callback. The item scope goes unused.
 */
package se.sj.android.ticket.rebook.configure

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.rebook.configure.ui.SelectPassengersSection
import se.sj.android.ticket.rebook.configure.ui.SelectPassengersState
import se.sj.android.ui.compose.theme.activityContentPadding

internal class RebookTicketConfigureScreenRebookTicketConfigureScreenClosure4x4x1(
    private val state: SelectPassengersState,
    private val onSelectPassenger: ((String, Boolean) -> Unit),
) : (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SelectPassengersSection(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = activityContentPadding),
            state = state,
            onPassengerSelectedChange = { passengerId, selected -> onSelectPassenger(passengerId, selected) },
        )
    }
}
