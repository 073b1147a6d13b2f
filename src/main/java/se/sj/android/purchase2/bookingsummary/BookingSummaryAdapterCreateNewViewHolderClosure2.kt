/*
 * Function object that forwards the preorder banner click to the adapter listener.
 */
package se.sj.android.purchase2.bookingsummary

internal class BookingSummaryAdapterCreateNewViewHolderClosure2(val receiver: Any) : Function0<Unit> {
  override fun invoke() {
    return (receiver as BookingSummaryAdapter.Listener).onPreOrderWarningBannerClicked()
  }
}
