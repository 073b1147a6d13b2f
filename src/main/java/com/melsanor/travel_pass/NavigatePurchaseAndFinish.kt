/*
 * Hands off to the purchase navigator, then finishes this activity.
 */
package com.melsanor.travel_pass

internal class NavigatePurchaseAndFinish(
    private val activity: PurchaseTravelPassActivity,
) : (() -> Unit) {
    override fun invoke() {
        activity.purchaseNavigator.navigate(activity)

        // Called after navigate, so the navigator is given the activity before it is finished.
        activity.finish()
    }
}
