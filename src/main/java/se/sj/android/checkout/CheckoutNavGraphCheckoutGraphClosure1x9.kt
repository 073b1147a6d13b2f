/*
 * No-argument callback that pops the held NavController back one destination with navigateUp.
 */
package se.sj.android.checkout

import androidx.navigation.NavController

internal class CheckoutNavGraphCheckoutGraphClosure1x9(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
