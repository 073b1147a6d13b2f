/*
 * Forwards each received date to the receiver, which is cast to a BehaviorSubject of LocalDate on
 * every call.
 */
package se.sj.android.purchase2.timetable

import io.reactivex.subjects.BehaviorSubject

import kotlin.Unit
import kotlin.jvm.functions.Function1

import org.threeten.bp.LocalDate

/**
 * A receiver that is not a BehaviorSubject makes invoke throw ClassCastException.
 */
internal class PurchaseTimetablePresenterImplObserveDatesClosure2(private val receiver: Any) : Function1<LocalDate, Unit> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(date: LocalDate) {
		(receiver as BehaviorSubject<LocalDate>).onNext(date)
	}
}
