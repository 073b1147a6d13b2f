/*
 * Wraps FragmentDiscountDeparturesBinding.bind in an object that can be passed wherever a (View)
 * -> binding function is expected.
 */
package se.sj.android.purchase.discounts.departures

import android.view.View
import se.sj.android.databinding.FragmentDiscountDeparturesBinding

internal object DiscountDeparturesFragmentBindingClosure2 : (View) -> FragmentDiscountDeparturesBinding {
    override fun invoke(view: View): FragmentDiscountDeparturesBinding {
        return FragmentDiscountDeparturesBinding.bind(view)
    }
}
