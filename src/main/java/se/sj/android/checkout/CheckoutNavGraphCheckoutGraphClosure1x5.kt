/*
 * No-argument callback that opens the data protection handling page through PurchaseRoute,
 * navigating from the held Activity instead of a NavController.
 */
package se.sj.android.checkout

import android.app.Activity

import se.sj.android.purchase.navigation.PurchaseRoute

internal class CheckoutNavGraphCheckoutGraphClosure1x5(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        PurchaseRoute.ShowDataProtectionHandling.navigate(activity)
    }
}
