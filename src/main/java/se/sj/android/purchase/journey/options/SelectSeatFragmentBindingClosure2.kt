/*
 * Adapts the generated view binding's bind call into a function value that turns a root view into
 * the select-seat binding.
 */
package se.sj.android.purchase.journey.options

import android.view.View
import se.sj.android.databinding.FragmentPurchase2SelectSeatBinding

internal object SelectSeatFragmentBindingClosure2 : (View) -> FragmentPurchase2SelectSeatBinding {
    override fun invoke(rootView: View): FragmentPurchase2SelectSeatBinding =
            FragmentPurchase2SelectSeatBinding.bind(rootView)
}
