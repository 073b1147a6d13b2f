/*
 * Maps each traveller to whether a discount is set, keeping list order so each flag lines up with
 * its traveller.
 */
package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

internal object BookingSummaryModelImplRepeatBookingPossibleClosure3 : (ImmutableList<PurchaseJourneyTraveller>) -> List<Boolean> {

    override fun invoke(travellers: ImmutableList<PurchaseJourneyTraveller>): List<Boolean> =
        travellers.map { it.discount != null }
}
