/*
 * Confirm action: dismisses the ticket activation alert first, then calls onActivateTicket with
 * true, in that order.
 */
package se.sj.android.features.yearcard

internal class YearCardScreenYearCardScreenClosure1x3x2x2x1(
	private val onDismissTicketActivationAlert: () -> Unit,
	private val onActivateTicket: (Boolean) -> Unit,
) : Function0<Unit> {
	override fun invoke() {
		onDismissTicketActivationAlert()
		onActivateTicket(true)
	}
}
