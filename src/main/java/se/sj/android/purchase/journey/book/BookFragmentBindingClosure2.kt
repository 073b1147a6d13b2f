/*
 * Wraps FragmentPurchaseBookBinding.bind as a function of View, creating the booking fragment
 * binding for an existing view.
 */
package se.sj.android.purchase.journey.book

import android.view.View

import se.sj.android.databinding.FragmentPurchaseBookBinding

internal object BookFragmentBindingClosure2 : (View) -> FragmentPurchaseBookBinding {
    override fun invoke(view: View): FragmentPurchaseBookBinding {
        return FragmentPurchaseBookBinding.bind(view)
    }
}
