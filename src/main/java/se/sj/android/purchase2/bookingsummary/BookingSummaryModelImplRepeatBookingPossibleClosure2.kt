/*
 * Reports whether the journey list has at most two entries, counting every entry whatever its
 * DataResult state.
 */
package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.util.DataResult

internal object BookingSummaryModelImplRepeatBookingPossibleClosure2 : (ImmutableList<DataResult<TimetableJourney?>>) -> Boolean {

    override fun invoke(journeys: ImmutableList<DataResult<TimetableJourney?>>): Boolean =
        journeys.size <= 2
}
