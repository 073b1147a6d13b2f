/*
 * Exposes the generated binding's bind call as a singleton function object from View to
 * FragmentPayDiscountBinding, usable wherever such a binding factory is accepted.
 */
package se.sj.android.purchase.discounts.payment

import android.view.View
import se.sj.android.databinding.FragmentPayDiscountBinding

/**
 * Function reference to [FragmentPayDiscountBinding.bind].
 */
internal object PayDiscountFragmentBindingClosure2 :
    (View) -> FragmentPayDiscountBinding {
    override operator fun invoke(view: View): FragmentPayDiscountBinding {
        return FragmentPayDiscountBinding.bind(view)
    }
}
