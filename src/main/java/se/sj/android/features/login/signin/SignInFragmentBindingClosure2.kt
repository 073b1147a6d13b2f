/*
 * Function object turning an already inflated view into FragmentSignInBinding, for code that
 * expects a (View) -> binding factory.
 */
package se.sj.android.features.login.signin

import android.view.View
import se.sj.android.features.login.databinding.FragmentSignInBinding

internal object SignInFragmentBindingClosure2 : (View) -> FragmentSignInBinding {
    override fun invoke(view: View): FragmentSignInBinding = FragmentSignInBinding.bind(view)
}
