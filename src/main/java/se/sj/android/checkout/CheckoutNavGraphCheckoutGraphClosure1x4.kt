/*
 * No-argument callback that navigates the held NavController to the price details destination.
 */
package se.sj.android.checkout

import androidx.navigation.NavController

import se.sj.android.purchase.price_details.PriceDetailsDestination

internal class CheckoutNavGraphCheckoutGraphClosure1x4(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        PriceDetailsDestination.navigate(navController)
    }
}
