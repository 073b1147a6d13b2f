/*
 * Combines a journey result, its prices and the traveller list into one Triple, keeping argument
 * order, so the three move as a single item.
 */
package se.sj.android.purchase2.pickprice

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.util.DataResult

internal object PickJourneyPricePresenterImplOnStartClosure
    : Function3<DataResult<TimetableJourney>, TimetablePrices, ImmutableList<PurchaseJourneyTraveller>,
        Triple<DataResult<TimetableJourney>, TimetablePrices, ImmutableList<PurchaseJourneyTraveller>>> {
    // The values are passed through as given, with no checks or changes.
    override fun invoke(
        journeyResult: DataResult<TimetableJourney>,
        prices: TimetablePrices,
        travellers: ImmutableList<PurchaseJourneyTraveller>,
    ) = Triple(journeyResult, prices, travellers)
}
