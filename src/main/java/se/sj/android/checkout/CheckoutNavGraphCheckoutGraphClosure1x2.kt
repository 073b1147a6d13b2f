/*
 * No-argument callback that opens the purchase terms and conditions through PurchaseRoute,
 * navigating from the held Activity instead of a NavController.
 */
package se.sj.android.checkout

import android.app.Activity

import se.sj.android.purchase.navigation.PurchaseRoute

internal class CheckoutNavGraphCheckoutGraphClosure1x2(
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        PurchaseRoute.ShowPurchaseTermsAndConditions.navigate(activity)
    }
}
