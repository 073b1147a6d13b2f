/*
 * Reads the showBookingDeadlinePassedError flag from a presenter State and returns it as it is.
 */
package se.sj.android.purchase2.checkout

internal object CheckoutPresenterImplOnStartClosure5 : (CheckoutPresenterImpl.State) -> Boolean {
    override fun invoke(state: CheckoutPresenterImpl.State) = state.showBookingDeadlinePassedError
}
