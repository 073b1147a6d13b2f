/*
 * Function object that hands each CorporateAgreement it receives to setCorporateAgreement on the
 * PurchaseState it was built with.
 */
package se.sj.android.purchase.search

import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.purchase.main.PurchaseState

internal class SearchNavGraphConfigureSearchGraphClosure1x9(
    private val receiver: PurchaseState,
) : (CorporateAgreement) -> Unit {
    override fun invoke(agreement: CorporateAgreement): Unit = receiver.setCorporateAgreement(agreement)
}
