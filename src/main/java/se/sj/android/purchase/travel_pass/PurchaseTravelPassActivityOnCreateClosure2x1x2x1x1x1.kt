/*
 * Closes the held activity when called; a receiver of any other type makes the cast throw.
 */
package se.sj.android.purchase.travel_pass

/**
 * Bound reference to [PurchaseTravelPassActivity.finish].
 */
internal class PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x1(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as PurchaseTravelPassActivity).finish()
    }
}
