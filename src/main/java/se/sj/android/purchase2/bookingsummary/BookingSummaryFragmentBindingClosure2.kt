/*
 * Function object that turns the fragment's root view into its generated
 * FragmentPurchase2SummaryBinding by calling bind.
 */
package se.sj.android.purchase2.bookingsummary

import android.view.View

import se.sj.android.databinding.FragmentPurchase2SummaryBinding

internal object BookingSummaryFragmentBindingClosure2 : Function1<View, FragmentPurchase2SummaryBinding> {
  override fun invoke(view: View): FragmentPurchase2SummaryBinding {
    return FragmentPurchase2SummaryBinding.bind(view)
  }
}
