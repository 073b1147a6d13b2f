/*
 * Function object that binds an already inflated route subscription fragment view to its generated
 * view binding.
 */
package se.sj.android.traffic.subscriptions

import android.view.View

import se.sj.android.databinding.FragmentRouteSubscriptionBinding

internal object RouteSubscriptionFragmentBindingClosure2 : (View) -> FragmentRouteSubscriptionBinding {
    override fun invoke(view: View): FragmentRouteSubscriptionBinding = FragmentRouteSubscriptionBinding.bind(view)
}
