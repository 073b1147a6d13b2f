/*
 * Function object that binds an already inflated view to FragmentAddSubscriptionDepartureBinding
 * wherever a (View) -> binding function is expected.
 */
package se.sj.android.traffic.subscriptions.details

import android.view.View
import se.sj.android.databinding.FragmentAddSubscriptionDepartureBinding

internal object RouteSubscriptionDetailsFragmentBindingClosure2 : (View) -> FragmentAddSubscriptionDepartureBinding {
    override fun invoke(view: View) = FragmentAddSubscriptionDepartureBinding.bind(view)
}
