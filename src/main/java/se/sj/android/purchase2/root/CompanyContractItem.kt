// Stand-in written from its users (the purchase2/root adapter/screens that name it): a list item of purchase2/root (the source file is missing).
package se.sj.android.purchase2.root

import se.sj.android.purchase.journey.main.QualifiedCompanyContract

internal data class CompanyContractItem(
    val selectedCompanyContract: QualifiedCompanyContract?,
) : PurchaseJourneyRootItem()
