package se.sj.android.purchase.travel_pass

import androidx.navigation.NavHostController

/**
 * Bound reference to [NavHostController.navigateUp], ignoring its result.
 */
internal class PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x13(private val receiver: Any?) : Function0<Unit> {
    /**
     * Adapted so a Boolean-returning navigateUp can stand where a Unit callback is expected;
     * whether navigation happened is lost.
     */
    override fun invoke() {
        (receiver as NavHostController).navigateUp()
    }
}
