package se.sj.android.purchase2.timetable

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import se.sj.android.api.ErrorUtils

/**
 * Routes stream errors to ErrorUtils.onRxError instead of letting the subscription fail unhandled.
 */
internal object PurchaseTimetablePresenterImplObserveDatesClosure3 : FunctionReferenceImpl(1, ErrorUtils::class.java, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0),
	Function1<Throwable, Unit> {
	override fun invoke(e: Throwable) {
		ErrorUtils.onRxError(e)
	}
}
