/*
 * Finishes the held activity whenever this callback is invoked.
 */
package se.sj.android.purchase.travel_pass

/**
 * Bound reference to [PurchaseTravelPassActivity.finish].
 */
internal class PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x15(private val receiver: Any?) : Function0<Unit> {
    /**
     * A receiver that is not a PurchaseTravelPassActivity fails the cast with ClassCastException.
     */
    override fun invoke() {
        (receiver as PurchaseTravelPassActivity).finish()
    }
}
