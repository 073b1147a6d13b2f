package se.sj.android.purchase.travel_pass

import androidx.navigation.NavHostController

/**
 * Bound reference to [NavHostController.navigateUp], ignoring its result.
 */
internal class PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x10(private val receiver: Any?) : Function0<Unit> {
    /**
     * The Boolean from navigateUp, false when there is nothing to pop, is dropped so the reference
     * fits Function0<Unit>.
     */
    override fun invoke() {
        (receiver as NavHostController).navigateUp()
    }
}
