/*
 * Maps a traveller parameter to its discount id, or null, matching the
 * (PurchaseJourneyTravellerParameter) -> String? function type.
 */
package se.sj.android.purchase2.root

import se.sj.android.purchase2.PurchaseJourneyTravellerParameter

internal object PurchaseJourneyRootPresenterImplCompanionValidateClosure2 : (PurchaseJourneyTravellerParameter) -> String? {
   override fun invoke(traveller: PurchaseJourneyTravellerParameter): String? {
      return traveller.discountId
   }
}
