/*
 * A two-argument callback that passes a passenger id and its new selected flag unchanged to the
 * view model's onPassengerSelectedChange.
 */
package se.sj.android.ticket.cancel.configure

internal class CancelTicketConfigureScreenCancelTicketConfigureRouteClosure2x3 constructor(private val `receiver`: CancelTicketConfigureViewModel) : (String, Boolean) -> Unit {
	override fun invoke(passengerId: String, selected: Boolean) {
		receiver.onPassengerSelectedChange(passengerId, selected)
	}
}
