/*
 * A no-argument callback that forwards each call to the view model's dismissDialog.
 */
package se.sj.android.ticket.cancel.configure

internal class CancelTicketConfigureScreenCancelTicketConfigureRouteClosure2x1 constructor(private val `receiver`: CancelTicketConfigureViewModel) : () -> Unit {
	override fun invoke() {
		receiver.dismissDialog()
	}
}
