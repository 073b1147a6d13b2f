/*
 * A restart lambda that calls CancelTicketConfigureRoute again with the same state, texts, view
 * model and callbacks captured at construction, using the Composer supplied on each invocation.
 */
package se.sj.android.ticket.cancel.configure

import androidx.compose.runtime.Composer

import se.sj.android.ticket.cancel.ConfigureCancelTicketState

class CancelTicketConfigureScreenLambda6 constructor(
	val state: ConfigureCancelTicketState,
	val title: String?,
	val subtitle: String?,
	val viewModel: CancelTicketConfigureViewModel,
	val onBack: () -> Unit,
	val onConfirm: () -> Unit,
	val onSelected: (Boolean) -> Unit,
	val onDismiss: () -> Unit,
	val changed: Int,
	val changed1: Int
) : (Composer, Int) -> Unit {
	// Restarts the route composable when its scope is invalidated
	override fun invoke(composer: Composer, changedFlags: Int) {
		// The expression changed or 1 sets the lowest bit of the stored first changed mask. The
		// changedFlags argument is ignored in favour of the two masks stored at construction.
		CancelTicketConfigureRoute(state, title, subtitle, viewModel, onBack, onConfirm, onSelected, onDismiss, composer, changed or 1, changed1)
	}
}
