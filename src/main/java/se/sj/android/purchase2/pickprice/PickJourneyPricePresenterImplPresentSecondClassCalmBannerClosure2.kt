/*
 * An error callback that passes any Throwable to ErrorUtils.onRxError and returns nothing.
 */
package se.sj.android.purchase2.pickprice

import se.sj.android.api.ErrorUtils

internal object PickJourneyPricePresenterImplPresentSecondClassCalmBannerClosure2 : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        ErrorUtils.onRxError(error)
    }
}
