/*
 * Function object bound to one PurchaseDiscountView that passes each list of qualified company
 * contracts it receives to onCompanyContractsUpdated as it stands, without filtering or copying
 * it.
 */
package se.sj.android.purchase2.discounts

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.purchase.journey.main.QualifiedCompanyContract

internal class PurchaseDiscountPresenterImplOnStartClosure8(private val receiver: PurchaseDiscountView) : (@ParameterName(name = "qualifiedCompanyContracts") ImmutableList<QualifiedCompanyContract>) -> Unit {
	override fun invoke(qualifiedCompanyContracts: ImmutableList<QualifiedCompanyContract>) {
		receiver.onCompanyContractsUpdated(qualifiedCompanyContracts)
	}
}
