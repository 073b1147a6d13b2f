/*
 * Function object turning an inflated splash fragment root view into its view binding.
 */
package se.sj.android.purchase.splash

import android.view.View

import se.sj.android.databinding.FragmentPurchaseSplashBinding

internal object PurchaseSplashFragmentBindingClosure2 : (View) -> FragmentPurchaseSplashBinding by {
    FragmentPurchaseSplashBinding.bind(it)
}
