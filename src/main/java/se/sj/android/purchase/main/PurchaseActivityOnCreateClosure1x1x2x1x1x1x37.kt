package se.sj.android.purchase.main

import androidx.compose.runtime.Composable
import se.sj.android.checkout.CheckoutGraphContract
import se.sj.android.checkout.CheckoutRoute

/**
 * The checkout screen of the purchase, working on the purchase state.
 */
internal class PurchaseActivityOnCreateClosure1x1x2x1x1x1x37(
    private val activity: PurchaseActivity,
) : @Composable (CheckoutGraphContract) -> Unit {
    @Composable
    override fun invoke(contract: CheckoutGraphContract) {
        CheckoutRoute(
            state = activity.state,
            contract = contract,
        )
    }
}
