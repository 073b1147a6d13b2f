/*
 * Function object mapping a qualified company contract to a spinner-ready CompanyContract, keeping
 * its key and using its title as the name.
 */
package se.sj.android.purchase2.discounts

import se.sj.android.purchase.journey.main.QualifiedCompanyContract

internal object PurchaseDiscountFragmentChangeCompanyContractContractsClosure : (QualifiedCompanyContract) -> CompanyContract {
    override fun invoke(contract: QualifiedCompanyContract): CompanyContract =
        CompanyContract(key = contract.key, name = contract.title)
}
