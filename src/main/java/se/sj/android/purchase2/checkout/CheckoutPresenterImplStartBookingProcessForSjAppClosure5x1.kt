/*
 * Callback that tells the presenter's view to go back to the summary.
 */
package se.sj.android.purchase2.checkout

internal class CheckoutPresenterImplStartBookingProcessForSjAppClosure5x1(private val presenter: CheckoutPresenterImpl) : () -> Unit {
    override fun invoke() = presenter.view.backToSummary()
}
