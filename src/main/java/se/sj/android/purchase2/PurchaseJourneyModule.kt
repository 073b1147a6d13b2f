/*
 * Dagger module for the purchase journey. It declares six subcomponents that can be created from
 * the component that installs it, and binds the state, model and cache interfaces to their Impl
 * classes. A request for one of the interfaces therefore receives the instance Dagger builds for
 * the matching Impl.
 */
package se.sj.android.purchase2

import dagger.Binds
import dagger.Module
import se.sj.android.purchase2.discounts.PurchaseDiscountComponent
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendComponent
import se.sj.android.purchase2.root.PurchaseJourneyRootComponent
import se.sj.android.purchase2.timetable.PurchaseTimetableComponent
import se.sj.android.purchase2.travellers.add.PurchaseJourneyAddTravellerComponent
import se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerComponent

@Module(
    subcomponents = [
        PurchaseJourneyRootComponent::class,
        PurchaseDiscountComponent::class,
        PurchaseJourneyAddTravellerComponent::class,
        PurchaseTimetableComponent::class,
        PurchaseJourneyEditTravellerComponent::class,
        SymbolLegendComponent::class,
    ],
)
abstract class PurchaseJourneyModule {

    @Binds
    internal abstract fun providePurchaseJourneyState(state: PurchaseJourneyStateImpl): PurchaseJourneyState

    @Binds
    internal abstract fun providePurchaseJourneyModel(model: PurchaseJourneyModelImpl): PurchaseJourneyModel

    @Binds
    internal abstract fun providePurchaseJourneyCache(cache: PurchaseJourneyCacheImpl): PurchaseJourneyCache
}
