/*
 * Passes each new selectable date range to the receiver, cast to PurchaseTimetableView, through
 * onSelectableDateRangeChanged.
 */
package se.sj.android.purchase2.timetable

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.ranges.ClosedRange

import org.threeten.bp.LocalDate

/**
 * A receiver that is not a PurchaseTimetableView makes invoke throw ClassCastException.
 */
internal class PurchaseTimetablePresenterImplObserveDatesClosure5(private val receiver: Any) : Function1<ClosedRange<LocalDate>, Unit> {
	override fun invoke(range: ClosedRange<LocalDate>) {
		(receiver as PurchaseTimetableView).onSelectableDateRangeChanged(range)
	}
}
