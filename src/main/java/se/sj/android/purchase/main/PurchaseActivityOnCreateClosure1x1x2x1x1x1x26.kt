package se.sj.android.purchase.main

import androidx.navigation.NavHostController

/**
 * Navigates up from the destination it is given to; the result of navigateUp is dropped.
 */
internal class PurchaseActivityOnCreateClosure1x1x2x1x1x1x26(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
