/*
 * Dagger graph for one purchase journey: it takes shared bindings from SjComponent and
 * PurchaseJourneyModule, injects the host fragment, and hands out builders for each screen's
 * subcomponent, whose graphs can use this one's bindings. The builder needs both a Context and the
 * SjComponent before build().
 */
package se.sj.android.purchase2

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent
import se.sj.android.purchase2.bookingsummary.BookingSummaryComponent
import se.sj.android.purchase2.checkout.CheckoutComponent
import se.sj.android.purchase2.checkout.pricedetails.PriceDetailsComponent
import se.sj.android.purchase2.deviations.DeviationsComponent
import se.sj.android.purchase2.discounts.PurchaseDiscountComponent
import se.sj.android.purchase2.food.SelectFoodComponent
import se.sj.android.purchase2.pickprice.PickJourneyPriceComponent
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendComponent
import se.sj.android.purchase2.root.PurchaseJourneyRootComponent
import se.sj.android.purchase2.timetable.PurchaseTimetableComponent
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersComponent

@PurchaseJourneyScope
@Component(dependencies = arrayOf(SjComponent::class), modules = arrayOf(PurchaseJourneyModule::class))
interface PurchaseJourneyComponent {
	fun inject(fragment: PurchaseJourneyFragment)
	fun context(): Context
	fun deviationsComponentBuilder(): DeviationsComponent.Builder
	fun priceDetailsComponentBuilder(): PriceDetailsComponent.Builder
	fun purchaseDiscountComponentBuilder(): PurchaseDiscountComponent.Builder
	fun checkoutComponentBuilder(): CheckoutComponent.Builder
	fun purchaseBookingSummaryComponentBuilder(): BookingSummaryComponent.Builder
	fun purchasePickJourneyPriceComponentBuilder(): PickJourneyPriceComponent.Builder
	fun purchaseJourneyTravellersComponentBuilder(): PurchaseJourneyTravellersComponent.Builder
	fun purchaseJourneyRootComponentBuilder(): PurchaseJourneyRootComponent.Builder
	fun purchaseTimetableComponentBuilder(): PurchaseTimetableComponent.Builder
	fun selectFoodComponentBuilder(): SelectFoodComponent.Builder
	fun symbolLegendComponentBuilder(): SymbolLegendComponent.Builder

	@Component.Builder
	interface Builder {
		/**
		 * Puts this Context into the graph as a binding; Dagger's build() throws if it or
		 * sjComponent was not set.
		 */
		@BindsInstance
		fun context(context: Context): Builder
		fun sjComponent(sjComponent: SjComponent): Builder
		fun build(): PurchaseJourneyComponent
	}
}
