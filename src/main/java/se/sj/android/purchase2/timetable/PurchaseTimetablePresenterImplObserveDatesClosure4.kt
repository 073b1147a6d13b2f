/*
 * Turns a pair of dates into a closed range from the first to the second, with both ends included.
 */
package se.sj.android.purchase2.timetable

import kotlin.jvm.functions.Function1
import kotlin.ranges.ClosedRange

import org.threeten.bp.LocalDate

internal object PurchaseTimetablePresenterImplObserveDatesClosure4 : Function1<Pair<LocalDate, LocalDate>, ClosedRange<LocalDate>> {
	/**
	 * If first is after second, the range is empty.
	 */
	override fun invoke(dates: Pair<LocalDate, LocalDate>): ClosedRange<LocalDate> = dates.first..dates.second
}
