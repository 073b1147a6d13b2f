/*
 * Pairs the full list of company contracts with the one whose key matches the saved key.
 */
package se.sj.android.purchase.discounts.options

import com.melsanor.apputils.common.util.Optional

import se.sj.android.purchase.journey.main.QualifiedCompanyContract

internal object DiscountOptionsPresenterImplOnStartClosure4 : Function2<List<QualifiedCompanyContract>, Optional<String>, Pair<List<QualifiedCompanyContract>, QualifiedCompanyContract?>> {
    override fun invoke(contracts: List<QualifiedCompanyContract>, savedCompanyContract: Optional<String>): Pair<List<QualifiedCompanyContract>, QualifiedCompanyContract?> {
        val companyContractKey = savedCompanyContract.value
        // If no key matches, the second element is null. With duplicate keys, the first match in
        // list order wins.
        val selectedCompanyContract = contracts.find { it.key == companyContractKey }
        return contracts to selectedCompanyContract
    }
}
