/*
 * Maps a set of timetable prices onto one captured journey with the withPrices extension,
 * producing that journey's priced form; each instance serves a single journey.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetableJourneyWithPrices
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.purchase2.ui.withPrices

internal class PurchaseTimetablePresenterImplLoadPricesClosure4(
    private val journey: TimetableJourney
) : (TimetablePrices) -> TimetableJourneyWithPrices {

    override fun invoke(prices: TimetablePrices): TimetableJourneyWithPrices {
        return journey.withPrices(prices)
    }
}
