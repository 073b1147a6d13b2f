/*
 * Captures a journey result at construction. When invoked with an optional operator travel info,
 * it pairs the two unchanged, so the next mapping step receives both.
 */
package se.sj.android.purchase2.pickprice

import com.melsanor.apputils.common.util.Optional

import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.ticket.shared.model.OperatorTravelInfoPurchase
import se.sj.android.util.DataResult

internal class PickJourneyPricePresenterImplOnShowJourneyInformationDetailsClickedClosure1x1(private val timetableJourney: DataResult<TimetableJourney>) : Function1<Optional<OperatorTravelInfoPurchase>, Pair<DataResult<TimetableJourney>, Optional<OperatorTravelInfoPurchase>>> {
    override fun invoke(operatorTravelInfoOptional: Optional<OperatorTravelInfoPurchase>)
            : Pair<DataResult<TimetableJourney>, Optional<OperatorTravelInfoPurchase>> {
        // The journey comes first and the travel info second, which is the order the text-choosing
        // mapper reads them in.
        return Pair<DataResult<TimetableJourney>, Optional<OperatorTravelInfoPurchase>>(timetableJourney, operatorTravelInfoOptional)
    }
}
