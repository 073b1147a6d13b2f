package se.sj.android.purchase2.travellers.edit

import se.sj.android.api.ErrorUtils

/**
 * Error callback that passes any Throwable it receives to ErrorUtils.onRxError.
 */
internal object PurchaseJourneyEditTravellerPresenterImplOnDoneClickedClosure4 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = ErrorUtils.onRxError(e)
}
