/*
 * A no-argument callback that forwards each call to the view model's navigateToCheckout.
 */
package se.sj.android.ticket.cancel.configure

internal class CancelTicketConfigureScreenCancelTicketConfigureRouteClosure2x2 constructor(private val `receiver`: CancelTicketConfigureViewModel) : () -> Unit {
	override fun invoke() {
		receiver.navigateToCheckout()
	}
}
