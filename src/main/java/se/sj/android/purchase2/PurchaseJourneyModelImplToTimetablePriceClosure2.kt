/*
 * Takes each journey part's cheapest compartment and returns that compartment's cheapest
 * flexibility price, for comparison across parts.
 */
package se.sj.android.purchase2

import se.sj.android.purchase2.ui.TimetableJourneyPart
import se.sj.android.purchase2.ui.TimetablePrice

internal object PurchaseJourneyModelImplToTimetablePriceClosure2 : (TimetableJourneyPart) -> TimetablePrice? {
    override fun invoke(journeyPart: TimetableJourneyPart): TimetablePrice {
        return journeyPart.cheapestCompartment.flexibility.cheapest
    }
}
