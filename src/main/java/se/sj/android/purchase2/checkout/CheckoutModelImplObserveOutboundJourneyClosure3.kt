/*
 * Returns the value of a successful journey result, which the type allows to be null. Any other
 * DataResult subtype throws ClassCastException, which is the case
 * CheckoutModelImplObserveOutboundJourneyClosure2 tests for.
 */
package se.sj.android.purchase2.checkout

import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.util.DataResult

internal object CheckoutModelImplObserveOutboundJourneyClosure3 : (DataResult<TimetableJourney>) -> TimetableJourney? {
    override fun invoke(journey: DataResult<TimetableJourney>) = (journey as DataResult.Success<TimetableJourney>).value
}
