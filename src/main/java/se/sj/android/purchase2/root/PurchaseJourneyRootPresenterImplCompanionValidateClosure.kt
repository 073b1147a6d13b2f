/*
 * Maps a traveller parameter to its loyalty card number, which is null when the traveller has
 * none.
 */
package se.sj.android.purchase2.root

import se.sj.android.purchase2.PurchaseJourneyTravellerParameter

internal object PurchaseJourneyRootPresenterImplCompanionValidateClosure : (PurchaseJourneyTravellerParameter) -> String? {
   override fun invoke(traveller: PurchaseJourneyTravellerParameter): String? {
      return traveller.loyaltyCardNumber
   }
}
