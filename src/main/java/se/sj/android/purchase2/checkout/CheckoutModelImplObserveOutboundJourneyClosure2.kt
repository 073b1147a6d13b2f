/*
 * Predicate that accepts a journey result only when it is a success holding a non-null
 * TimetableJourney.
 */
package se.sj.android.purchase2.checkout

import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.util.DataResult

internal object CheckoutModelImplObserveOutboundJourneyClosure2 : (DataResult<TimetableJourney>) -> Boolean {
    override fun invoke(journey: DataResult<TimetableJourney>) =
            journey is DataResult.Success && journey.value != null
}
