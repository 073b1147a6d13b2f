/*
 * Function object that turns an inflated view into its FragmentInTravelModeBinding by passing the
 * view to bind.
 */
package se.sj.android.intravelmode

import android.view.View
import se.sj.android.databinding.FragmentInTravelModeBinding

internal object InTravelModeFragmentBindingClosure2 : (View) -> FragmentInTravelModeBinding {
    override fun invoke(view: View): FragmentInTravelModeBinding {
        return FragmentInTravelModeBinding.bind(view)
    }
}
