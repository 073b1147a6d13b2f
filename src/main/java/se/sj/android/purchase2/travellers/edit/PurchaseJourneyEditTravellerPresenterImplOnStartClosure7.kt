package se.sj.android.purchase2.travellers.edit

import se.sj.android.api.ErrorUtils

/**
 * Error callback that sends each Throwable to ErrorUtils.onRxError.
 */
internal object PurchaseJourneyEditTravellerPresenterImplOnStartClosure7 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = ErrorUtils.onRxError(e)
}
