/*
 * An error callback that hands any Throwable to ErrorUtils.onRxError and returns Unit.
 */
package se.sj.android.purchase2.pickprice

import se.sj.android.api.ErrorUtils

internal object PickJourneyPricePresenterImplOnShowJourneyInformationDetailsClickedClosure4 : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable): Unit = ErrorUtils.onRxError(error)
}
