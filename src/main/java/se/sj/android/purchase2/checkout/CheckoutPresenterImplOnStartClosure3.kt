/*
 * Forwards each BookingDeadlineState to the updateBookingDeadline method of the view bound at
 * construction.
 */
package se.sj.android.purchase2.checkout

import se.sj.android.purchase2.BookingDeadlineState

internal class CheckoutPresenterImplOnStartClosure3(view: CheckoutView) : (BookingDeadlineState) -> Unit by view::updateBookingDeadline
