package se.sj.android.ticket.cancel.configure

import androidx.compose.runtime.Composer

import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class CancelTicketConfigureScreenCancelTicketConfigureScreenClosure1x1 constructor(private val onFinishClicked: () -> Unit) : (Composer, Int) -> Unit {
	override fun invoke(p1: Composer, p2: Int) {
		// Skip when nothing changed and the composer allows skipping
		if ((p2 and 0xb) != 2 || !p1.skipping)
			{
			CloseNavigationAction(null, null, onFinishClicked, p1, 0, 3)
		}
		 else p1.skipToGroupEnd()
	}
}
