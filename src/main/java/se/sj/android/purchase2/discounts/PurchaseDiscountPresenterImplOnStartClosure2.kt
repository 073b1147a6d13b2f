/*
 * Forwards each PurchaseDiscountTraveller it receives to the bound view's onTravellerUpdated
 * callback.
 */
package se.sj.android.purchase2.discounts

internal class PurchaseDiscountPresenterImplOnStartClosure2(private val receiver: PurchaseDiscountView) : (@ParameterName(name = "traveller") PurchaseDiscountTraveller) -> Unit {
	override fun invoke(traveller: PurchaseDiscountTraveller) {
		receiver.onTravellerUpdated(traveller)
	}
}
