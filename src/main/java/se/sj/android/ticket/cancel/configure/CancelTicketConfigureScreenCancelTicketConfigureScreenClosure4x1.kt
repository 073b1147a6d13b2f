/*
 * A composable lazy-list item that shows the travel assistance info banner with horizontal
 * activity content padding. The item scope argument is unused, and the captured
 * onShowAboutTravelAssistance callback goes to the banner as its second argument.
 */
package se.sj.android.ticket.cancel.configure

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ticket.shared.ui.ticket.TravelAssistanceInfoBanner
import se.sj.android.ui.compose.theme.activityContentPadding

internal class CancelTicketConfigureScreenCancelTicketConfigureScreenClosure4x1 constructor(private val onShowAboutTravelAssistance: () -> Unit) : @Composable (LazyItemScope) -> Unit {
	@Composable
	override fun invoke(itemScope: LazyItemScope) {
		TravelAssistanceInfoBanner(Modifier.padding(horizontal = activityContentPadding), onShowAboutTravelAssistance)
	}
}
