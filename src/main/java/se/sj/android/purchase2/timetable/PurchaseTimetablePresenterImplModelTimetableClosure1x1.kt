package se.sj.android.purchase2.timetable

import kotlin.jvm.functions.Function2

import org.threeten.bp.LocalDate

/**
 * Pairs the selected [TimetableFilter] with the date the timetable should be loaded for.
 */
internal object PurchaseTimetablePresenterImplModelTimetableClosure1x1 : Function2<TimetableFilter, LocalDate, Pair<TimetableFilter, LocalDate>> {
	/**
	 * Only pairs the two values; the filter-and-date pair is what the timetable request is keyed
	 * on downstream.
	 */
	override fun invoke(filter: TimetableFilter, date: LocalDate): Pair<TimetableFilter, LocalDate> = filter to date
}
