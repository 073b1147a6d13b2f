/*
 * Function object that turns an already inflated view into a FragmentSearchAddressBinding by
 * calling bind on it.
 */
package se.sj.android.connectionguide.to.search

import android.view.View
import se.sj.android.databinding.FragmentSearchAddressBinding

internal object SearchAddressFragmentBindingClosure2 : (View) -> FragmentSearchAddressBinding {
    override fun invoke(view: View) = FragmentSearchAddressBinding.bind(view)
}
