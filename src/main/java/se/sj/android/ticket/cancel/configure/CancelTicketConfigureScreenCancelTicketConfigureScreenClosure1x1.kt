/*
 * A composable slot lambda that renders a CloseNavigationAction whose click runs the
 * onFinishClicked callback given at construction.
 */
package se.sj.android.ticket.cancel.configure

import androidx.compose.runtime.Composable

import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class CancelTicketConfigureScreenCancelTicketConfigureScreenClosure1x1 constructor(private val onFinishClicked: () -> Unit) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		CloseNavigationAction(onClick = onFinishClicked)
	}
}
