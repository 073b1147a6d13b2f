/*
 * Holds the company contracts and the current choice for one list row; any two such rows count as
 * the same item when diffing.
 */
package se.sj.android.purchase.discounts.options

import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.util.DiffUtilItem

internal data class CompanyContractsItem(
		val companyContracts: List<QualifiedCompanyContract>,
		val selectedCompanyContract: QualifiedCompanyContract?
) : DiffUtilItem {
	override fun isSameItem(other: DiffUtilItem): Boolean {
		return other is CompanyContractsItem
	}
}
