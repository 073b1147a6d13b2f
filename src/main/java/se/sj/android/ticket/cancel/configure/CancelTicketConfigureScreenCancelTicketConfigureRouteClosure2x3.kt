package se.sj.android.ticket.cancel.configure

/**
 * Forwards the passenger key and its new selected flag, in that order.
 */
internal class CancelTicketConfigureScreenCancelTicketConfigureRouteClosure2x3 constructor(private val `receiver`: CancelTicketConfigureViewModel) : (String, Boolean) -> Unit {
	override fun invoke(p1: String, p2: Boolean) {
		receiver.onPassengerSelectedChange(p1, p2)
	}
}
