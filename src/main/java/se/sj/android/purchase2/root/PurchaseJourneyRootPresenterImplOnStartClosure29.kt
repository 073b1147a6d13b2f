/*
 * Wraps the promotion code from State in an Optional: Empty when the code is null and Present
 * otherwise, so a missing code is carried as a value.
 */
package se.sj.android.purchase2.root

import com.melsanor.apputils.common.util.Optional

internal object PurchaseJourneyRootPresenterImplOnStartClosure29 : (PurchaseJourneyRootPresenterImpl.State) -> Optional<String> {
   override fun invoke(state: PurchaseJourneyRootPresenterImpl.State): Optional<String> {
     val promotionCode = state.promotionCode
     return if (promotionCode == null) Optional.Empty else Optional.Present(promotionCode)
   }
}
