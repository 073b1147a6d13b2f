/*
 * Renders the travel assistance info banner as one lazy list item, inset by the standard
 * horizontal content padding. The item scope argument goes unused.
 */
package se.sj.android.ticket.rebook.configure

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ticket.shared.ui.ticket.TravelAssistanceInfoBanner
import se.sj.android.ui.compose.theme.activityContentPadding

internal class RebookTicketConfigureScreenRebookTicketConfigureScreenClosure4x1(private val onShowAboutTravelAssistance: () -> Unit) :
    (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The click callback is handed over as it is, so each tap on the banner calls
        // onShowAboutTravelAssistance directly.
        TravelAssistanceInfoBanner(
            modifier = Modifier.padding(horizontal = activityContentPadding),
            onClick = onShowAboutTravelAssistance,
        )
    }
}
