package se.sj.android.purchase2.pickprice

import android.view.View
import se.sj.android.databinding.FragmentPickJourneyPriceBinding

/**
 * Binds the root view of fragment_pick_journey_price to its view binding.
 */
internal object PickJourneyPriceFragmentBindingClosure2 : (View) -> FragmentPickJourneyPriceBinding {
    /**
     * Passed as a function value so callers can build the binding from an inflated root; bind
     * throws if expected child views are missing.
     */
    override fun invoke(view: View): FragmentPickJourneyPriceBinding = FragmentPickJourneyPriceBinding.bind(view)
}
