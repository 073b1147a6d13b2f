/*
 * Wraps the implementation's calendar range calculation as a function of the traveller list, so a
 * traveller stream can be mapped to the first and last allowed dates.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableList

import kotlin.Pair

import org.threeten.bp.LocalDate

import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

internal class PurchaseTimetableModelImplAllowedCalenderRangeClosure2x1(private val impl: PurchaseTimetableModelImpl) : (ImmutableList<PurchaseJourneyTraveller>) -> Pair<LocalDate, LocalDate> {

    override fun invoke(travellers: ImmutableList<PurchaseJourneyTraveller>): Pair<LocalDate, LocalDate> {
        // The loyalty-points preference is read on every call rather than captured once.
        return impl.allowedCalendarRangeCalculator.getAllowedDateRange(travellers, impl.parameter, impl.preferences.shouldUseLoyaltyPoints())
    }
}
