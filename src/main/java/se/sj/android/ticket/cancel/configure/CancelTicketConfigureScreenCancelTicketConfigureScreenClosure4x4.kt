package se.sj.android.ticket.cancel.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CancelTicketConfigureScreenCancelTicketConfigureScreenClosure4x4 constructor(
	private val coroutineScope: CoroutineScope,
	private val termsModalIsShowing: MutableState<Boolean>
) : (LazyItemScope, Composer, Int) -> Unit {
	override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
		if ((p3 and 0x51) != 16 || !p2.skipping)
			{
			// Opens the terms modal when the terms link is clicked
			CancelTicketTerms(null, {
				// The flag is set inside a coroutine rather than directly in the click handler, so
				// the modal opens on a later frame.
				coroutineScope.launch {
					termsModalIsShowing.value = true
				}
				Unit
			}, p2, 0, 1)
		}
		 else p2.skipToGroupEnd()
	}
}
