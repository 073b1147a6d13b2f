package se.sj.android.ticket.cancel.configure

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import se.sj.android.ticket.shared.ui.ticket.TravelAssistanceInfoBanner
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Lazy-list item that shows the travel assistance banner with horizontal content padding.
 */
internal class CancelTicketConfigureScreenCancelTicketConfigureScreenClosure4x1 constructor(private val onShowAboutTravelAssistance: () -> Unit) : (LazyItemScope, Composer, Int) -> Unit {
	override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
		// Mask 0x51 keeps the parameter-change and force bits. A result of 16 means nothing
		// changed, so the banner can be skipped.
		if ((p3 and 0x51) != 16 || !p2.skipping)
			{
			TravelAssistanceInfoBanner(Modifier.padding(horizontal = activityContentPadding), onShowAboutTravelAssistance, p2, 0, 0)
		}
		 else p2.skipToGroupEnd()
	}
}
