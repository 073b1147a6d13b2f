/*
 * Turns a filter and date pair into the model's timetable stream for that date and filter, with
 * the presenter flavor's isKvapp() result as the third argument.
 */
package se.sj.android.purchase2.timetable

import io.reactivex.ObservableSource

import kotlin.jvm.functions.Function1

import org.threeten.bp.LocalDate

import se.sj.android.util.DataResult

/**
 * Drop any model emissions where the date has changed while the request was loading.
 */
internal class PurchaseTimetablePresenterImplModelTimetableClosure2(
	private val model: PurchaseTimetableModel,
	private val presenter: PurchaseTimetablePresenterImpl
) : Function1<Pair<TimetableFilter, LocalDate>, ObservableSource<out DataResult<Pair<SearchData, ModelTimetable>>>> {
	override fun invoke(pair: Pair<TimetableFilter, LocalDate>): ObservableSource<out DataResult<Pair<SearchData, ModelTimetable>>> {
		val (filter, date) = pair
		// presenter.date is read at each emission and compared with the date captured here.
		return model
			.observeTimetable(date, filter, presenter.flavor.isKvapp())
			.filter { date == presenter.date }
	}
}
