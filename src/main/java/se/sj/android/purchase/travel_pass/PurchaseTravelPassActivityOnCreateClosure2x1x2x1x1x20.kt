/*
 * Renders the travel pass checkout screen for a checkout graph destination, passing the graph's
 * contract and the activity's state as read during composition.
 */
package se.sj.android.purchase.travel_pass

import androidx.compose.runtime.Composable
import se.sj.android.checkout.CheckoutGraphContract
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.purchase.travel_pass.checkout.PurchaseTravelPassCheckoutRoute

internal class PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x20(
    private val activity: PurchaseTravelPassActivity,
) : @Composable (CheckoutGraphContract) -> Unit {

    @Composable
    override fun invoke(
        contract: CheckoutGraphContract,
    ) {
        // The state is cast to CheckoutState, so any other state type throws while composing.
        PurchaseTravelPassCheckoutRoute(
            activity.state as CheckoutState,
            contract = contract,
        )
    }
}
