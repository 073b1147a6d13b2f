/*
 * A composable lazy-list item that renders CancelTicketTerms. On each terms click, it launches a
 * coroutine in the captured scope that sets the shared termsModalIsShowing flag to true.
 */
package se.sj.android.ticket.cancel.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CancelTicketConfigureScreenCancelTicketConfigureScreenClosure4x4 constructor(
	private val coroutineScope: CoroutineScope,
	private val termsModalIsShowing: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
	@Composable
	override fun invoke(itemScope: LazyItemScope) {
		// Opens the terms modal when the terms link is clicked
		CancelTicketTerms(onTermsClick = {
			coroutineScope.launch {
				// Writing this Compose MutableState schedules recomposition of whatever reads it.
				// This item only ever sets it to true.
				termsModalIsShowing.value = true
			}
		})
	}
}
