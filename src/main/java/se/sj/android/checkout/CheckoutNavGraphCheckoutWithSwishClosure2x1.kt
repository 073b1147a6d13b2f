/*
 * Builds the Swish checkout view model from its factory. It passes the shared CheckoutState and
 * the parameters decoded from the back stack entry's argument bundle.
 */
package se.sj.android.checkout

import androidx.navigation.NavBackStackEntry

import se.sj.android.checkout.state.CheckoutState
import se.sj.android.checkout.swish.CheckoutWithSwishViewModel

internal class CheckoutNavGraphCheckoutWithSwishClosure2x1(
    private val state: CheckoutState,
    private val navBackStackEntry: NavBackStackEntry
) : (CheckoutWithSwishViewModel.Factory) -> CheckoutWithSwishViewModel {
    override fun invoke(factory: CheckoutWithSwishViewModel.Factory): CheckoutWithSwishViewModel {
        // The !! throws when the entry has no arguments, so this destination must always be
        // reached with its arguments set.
        val bundle = navBackStackEntry.arguments!!
        return factory.create(state, bundle.asCheckoutWithSwishViewModelParameter())
    }
}
