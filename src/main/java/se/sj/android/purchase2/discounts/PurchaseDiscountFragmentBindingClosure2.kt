/*
 * Function object turning an inflated view into its FragmentPurchase2DiscountsBinding by
 * delegating to the generated bind method.
 */
package se.sj.android.purchase2.discounts

import android.view.View

import se.sj.android.databinding.FragmentPurchase2DiscountsBinding

internal object PurchaseDiscountFragmentBindingClosure2 : (View) -> FragmentPurchase2DiscountsBinding {
    override fun invoke(view: View): FragmentPurchase2DiscountsBinding =
        FragmentPurchase2DiscountsBinding.bind(view)
}
