/*
 * Function object bound to one PurchaseDiscountView that forwards an optional commuter card
 * purchase banner to onCommuterCardPurchaseBannerUpdated. An empty Optional is passed on unchanged
 * as well.
 */
package se.sj.android.purchase2.discounts

import com.melsanor.apputils.common.util.Optional

import se.sj.android.informationbanner.InformationBanner

internal class PurchaseDiscountPresenterImplOnStartClosure13(private val receiver: PurchaseDiscountView) : (@ParameterName(name = "commuterCardPurchaseBanner") Optional<InformationBanner>) -> Unit {
	override fun invoke(commuterCardPurchaseBanner: Optional<InformationBanner>) {
		receiver.onCommuterCardPurchaseBannerUpdated(commuterCardPurchaseBanner)
	}
}
