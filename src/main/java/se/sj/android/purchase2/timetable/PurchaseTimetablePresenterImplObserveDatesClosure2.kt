package se.sj.android.purchase2.timetable

import io.reactivex.subjects.BehaviorSubject

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import org.threeten.bp.LocalDate

/**
 * Bound reference to BehaviorSubject.onNext, pushing each date into the subject given as receiver.
 */
internal class PurchaseTimetablePresenterImplObserveDatesClosure2(
	boundReceiver: Any
) : FunctionReferenceImpl(1, boundReceiver, BehaviorSubject::class.java, "onNext", "onNext(Ljava/lang/Object;)V", 0),
	Function1<LocalDate, Unit> {
	/**
	 * The cast is unchecked; a receiver that is not a BehaviorSubject fails here with
	 * ClassCastException.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(date: LocalDate) {
		(receiver as BehaviorSubject<LocalDate>).onNext(date)
	}
}
