/*
 * Extracts only the departure time from a TimetableJourney and reads nothing else from it.
 */
package se.sj.android.purchase2.checkout

import org.threeten.bp.LocalDateTime
import se.sj.android.purchase2.ui.TimetableJourney

internal object CheckoutPresenterImplOnStartClosure : (TimetableJourney) -> LocalDateTime {
    override fun invoke(journey: TimetableJourney) = journey.departureTime
}
