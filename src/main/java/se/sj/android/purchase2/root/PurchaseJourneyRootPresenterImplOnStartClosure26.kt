/*
 * Combines the travellers, the presenter state and the qualified contracts into the contract list
 * to offer, paired with the selected contract.
 */
package se.sj.android.purchase2.root

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

// Company contracts are only offered when the logged-in customer is among the travellers.
internal object PurchaseJourneyRootPresenterImplOnStartClosure26 : (
   ImmutableList<PurchaseJourneyTraveller>,
   PurchaseJourneyRootPresenterImpl.State,
   ImmutableList<QualifiedCompanyContract>
) -> Pair<ImmutableList<QualifiedCompanyContract>, QualifiedCompanyContract?> {
  override fun invoke(
     travellers: ImmutableList<PurchaseJourneyTraveller>,
     state: PurchaseJourneyRootPresenterImpl.State,
     contracts: ImmutableList<QualifiedCompanyContract>
  ): Pair<ImmutableList<QualifiedCompanyContract>, QualifiedCompanyContract?> {
    // any is false for an empty traveller list, so having no travellers also gives an empty list
    // and null.
    val isLoggedInCustomer = travellers.any { it.isLoggedInCustomer }
    return if (isLoggedInCustomer) {
      // Picks the first contract whose key equals the stored key; with no match the selection is
      // null, but the full list is still returned.
      val contract = contracts.firstOrNull { it.key == state.companyContractKey }
      contracts to contract
    } else {
      // For example, two contracts and no logged-in traveller give an empty list and null, which
      // drops any earlier selection.
      ImmutableList.of<QualifiedCompanyContract>() to null
    }
  }
}
