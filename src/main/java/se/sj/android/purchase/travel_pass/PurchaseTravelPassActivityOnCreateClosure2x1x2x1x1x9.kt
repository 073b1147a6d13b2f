package se.sj.android.purchase.travel_pass

import androidx.navigation.NavHostController

/**
 * Bound reference to [NavHostController.navigateUp], ignoring its result.
 */
internal class PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x9(private val receiver: Any?) : Function0<Unit> {
    /**
     * The Boolean from navigateUp is discarded so this can serve as a Unit callback; a failed pop
     * is silent.
     */
    override fun invoke() {
        (receiver as NavHostController).navigateUp()
    }
}
