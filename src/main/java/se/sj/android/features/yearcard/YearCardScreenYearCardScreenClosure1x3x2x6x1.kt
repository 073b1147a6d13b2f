/*
 * Adapts the dismiss callback to Function0, closing the ticket activation alert with no other
 * action.
 */
package se.sj.android.features.yearcard

internal class YearCardScreenYearCardScreenClosure1x3x2x6x1(
	private val onDismissTicketActivationAlert: () -> Unit,
) : Function0<Unit> {
	override fun invoke() {
		onDismissTicketActivationAlert()
	}
}
