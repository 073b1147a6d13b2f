/*
 * Function object that rebuilds the adapter's items when showRepeatBooking changes.
 */
package se.sj.android.purchase2.bookingsummary

internal class BookingSummaryAdapterShowRepeatBookingClosure2(val receiver: Any) : Function0<Unit> {
  override fun invoke() {
    return (receiver as BookingSummaryAdapter).rebuildItems()
  }
}
