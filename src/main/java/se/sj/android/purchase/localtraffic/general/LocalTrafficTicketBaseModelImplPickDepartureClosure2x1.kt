package se.sj.android.purchase.localtraffic.general

import java.util.concurrent.atomic.AtomicReference
import se.sj.android.api.objects.SJAPISearchData

internal class LocalTrafficTicketBaseModelImplPickDepartureClosure2x1(
  private val pricingToken: AtomicReference<String?>,
  private val payingCustomerContract: AtomicReference<String?>
) : (SJAPISearchData) -> Unit {
  /**
   * A missing token for the chosen contract throws a NullPointerException instead of pricing with
   * another contract.
   */
  override fun invoke(searchData: SJAPISearchData) {
    // Falls back to the standard contract when no paying customer contract is set
    pricingToken.set(searchData.pricingTokens[payingCustomerContract.get() ?: "STANDARD"]!!.token)
  }
}
