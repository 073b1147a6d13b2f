package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.util.DataResult

// True when at least one successfully loaded journey is not a night train.
internal object BookingSummaryModelImplRepeatBookingPossibleClosure : (ImmutableList<DataResult<TimetableJourney?>>) -> Boolean {

    /**
     * Failed or still-loading results and null journeys never count; an empty list gives false.
     */
    override fun invoke(journeys: ImmutableList<DataResult<TimetableJourney?>>): Boolean =
        journeys.any { result -> (result as? DataResult.Success)?.value?.isNightTrain == false }
}
