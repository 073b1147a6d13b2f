/*
 * Turns an already inflated view into a FragmentInTravelModeBinding, usable wherever a
 * view-to-binding function is expected.
 */
package se.sj.android.intravelmode.basic

import android.view.View

import se.sj.android.databinding.FragmentInTravelModeBinding

internal object BasicIntravelModeFragmentBindingClosure2 : (View) -> FragmentInTravelModeBinding {

  override fun invoke(view: View): FragmentInTravelModeBinding = FragmentInTravelModeBinding.bind(view)
}
