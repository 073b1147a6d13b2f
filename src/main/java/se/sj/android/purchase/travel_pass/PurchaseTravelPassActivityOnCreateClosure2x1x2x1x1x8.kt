package se.sj.android.purchase.travel_pass

import androidx.navigation.NavHostController

/**
 * Bound reference to [NavHostController.navigateUp], ignoring its result.
 */
internal class PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x8(private val receiver: Any?) : Function0<Unit> {
    /**
     * The Boolean from navigateUp is discarded to satisfy Function0<Unit>, so callers cannot tell
     * whether the back stack was popped.
     */
    override fun invoke() {
        (receiver as NavHostController).navigateUp()
    }
}
