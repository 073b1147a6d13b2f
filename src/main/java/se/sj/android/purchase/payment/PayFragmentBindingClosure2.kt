/*
 * Function object that turns an inflated root View into a FragmentPurchasePayBinding by delegating
 * to the generated bind method.
 */
package se.sj.android.purchase.payment

import android.view.View
import se.sj.android.databinding.FragmentPurchasePayBinding

internal object PayFragmentBindingClosure2 : (View) -> FragmentPurchasePayBinding {
    override fun invoke(view: View): FragmentPurchasePayBinding = FragmentPurchasePayBinding.bind(view)
}
