package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.util.Optional

import kotlin.jvm.functions.Function2
import kotlin.ranges.coerceIn

import org.threeten.bp.LocalDate

/**
 * Yields the date moved into the range, or nothing if it already lies within it.
 */
internal object PurchaseTimetablePresenterImplObserveDatesClosure : Function2<LocalDate, Pair<LocalDate, LocalDate>, Optional<LocalDate>> {
	/**
	 * For a range of 1 to 10 June, 15 June yields 10 June and 5 June yields Present(5 June)? No: 5
	 * June is inside, so Empty; coerceIn throws if first is after second.
	 */
	override fun invoke(date: LocalDate, dateRange: Pair<LocalDate, LocalDate>): Optional<LocalDate> {
		val clampedDate = date
			.coerceIn(dateRange.first, dateRange.second)
			.takeIf { it != date }
		return if (clampedDate == null) Optional.Empty else Optional.Present(clampedDate)
	}
}
