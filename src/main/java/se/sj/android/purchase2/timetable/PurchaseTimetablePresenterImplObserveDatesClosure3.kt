/*
 * Hands every received error to ErrorUtils.onRxError and returns nothing.
 */
package se.sj.android.purchase2.timetable

import kotlin.Unit
import kotlin.jvm.functions.Function1

import se.sj.android.api.ErrorUtils

internal object PurchaseTimetablePresenterImplObserveDatesClosure3 : Function1<Throwable, Unit> {
	override fun invoke(e: Throwable) {
		ErrorUtils.onRxError(e)
	}
}
