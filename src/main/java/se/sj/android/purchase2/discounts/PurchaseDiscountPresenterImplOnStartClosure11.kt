/*
 * Function object bound to one PurchaseDiscountView that hands each list of discount consumer
 * categories it receives, as received, to the view's onConsumerCategoriesChanged callback.
 */
package se.sj.android.purchase2.discounts

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.api.objects.DiscountConsumerCategory

internal class PurchaseDiscountPresenterImplOnStartClosure11(private val receiver: PurchaseDiscountView) : (@ParameterName(name = "consumerCategories") ImmutableList<DiscountConsumerCategory>) -> Unit {
	override fun invoke(consumerCategories: ImmutableList<DiscountConsumerCategory>) {
		receiver.onConsumerCategoriesChanged(consumerCategories)
	}
}
