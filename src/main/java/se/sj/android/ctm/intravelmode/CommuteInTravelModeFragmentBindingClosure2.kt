/*
 * Turns a fragment's root view into its commuter in-travel-mode view binding by calling the
 * generated bind method.
 */
package se.sj.android.ctm.intravelmode

import android.view.View
import se.sj.android.databinding.FragmentCommuterInTravelModeBinding

internal object CommuteInTravelModeFragmentBindingClosure2 : (View) -> FragmentCommuterInTravelModeBinding {
    override fun invoke(view: View): FragmentCommuterInTravelModeBinding =
        FragmentCommuterInTravelModeBinding.bind(view)
}
