/*
 * Wraps the generated bind call as a plain function from an inflated view to its select-discount
 * fragment binding.
 */
package se.sj.android.purchase.discounts.select

import android.view.View
import se.sj.android.databinding.FragmentSelectDiscountBinding

internal object SelectDiscountFragmentBindingClosure2 : (View) -> FragmentSelectDiscountBinding {
    override fun invoke(view: View): FragmentSelectDiscountBinding = FragmentSelectDiscountBinding.bind(view)
}
