/*
 * A no-argument callback that forwards each call to the view model's revertBooking.
 */
package se.sj.android.ticket.cancel.configure

internal class CancelTicketConfigureScreenCancelTicketConfigureRouteClosure2x4 constructor(private val `receiver`: CancelTicketConfigureViewModel) : () -> Unit {
	override fun invoke() {
		receiver.revertBooking()
	}
}
