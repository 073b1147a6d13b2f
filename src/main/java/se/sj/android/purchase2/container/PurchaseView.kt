/*
 * Callbacks PurchasePresenter uses to show the journey or open a URL.
 */
package se.sj.android.purchase2.container

import se.sj.android.purchase2.PurchaseJourneyParameter

interface PurchaseView {
    fun viewPurchaseJourney(parameter: PurchaseJourneyParameter)
    fun launchInWeb(url: String)
}
