/*
 * Ends the held activity each time it is called as a no-argument callback.
 */
package se.sj.android.purchase.travel_pass

/**
 * Bound reference to [PurchaseTravelPassActivity.finish].
 */
internal class PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x12(private val receiver: Any?) : Function0<Unit> {
    /**
     * The cast throws ClassCastException if the receiver is not the travel pass activity.
     */
    override fun invoke() {
        (receiver as PurchaseTravelPassActivity).finish()
    }
}
