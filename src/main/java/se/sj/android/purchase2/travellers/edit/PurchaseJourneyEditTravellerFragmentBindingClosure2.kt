/*
 * Singleton function object that turns the fragment's root view into its generated view binding by
 * calling bind, so it can be passed wherever a (View) -> binding function is expected.
 */
package se.sj.android.purchase2.travellers.edit

import android.view.View

import se.sj.android.databinding.FragmentPurchaseJourneyEditTravellerBinding

/**
 * A convenient alias for [FragmentPurchaseJourneyEditTravellerBinding.bind] for usage
 * with [PurchaseJourneyEditTravellerFragment].
 */
internal object PurchaseJourneyEditTravellerFragmentBindingClosure2 :
  (View) -> FragmentPurchaseJourneyEditTravellerBinding {
  override fun invoke(view: View): FragmentPurchaseJourneyEditTravellerBinding =
    FragmentPurchaseJourneyEditTravellerBinding.bind(view)
}
