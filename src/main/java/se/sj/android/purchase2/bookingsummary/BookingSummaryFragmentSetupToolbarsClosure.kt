/*
 * Function object that forwards toolbar menu clicks to the fragment's handleMenuClick and returns
 * its result.
 */
package se.sj.android.purchase2.bookingsummary

import android.view.MenuItem

internal class BookingSummaryFragmentSetupToolbarsClosure(val receiver: Any) : Function1<MenuItem, Boolean> {
  override fun invoke(item: MenuItem): Boolean {
    return (receiver as BookingSummaryFragment).handleMenuClick(item)
  }
}
