/*
 * Dagger subcomponent for the travellers screen: its builder takes the screen parameter, and the
 * component exposes it back, injects the travellers fragment and hands out builders for the nested
 * add and edit subcomponents.
 */
package se.sj.android.purchase2.travellers

import dagger.BindsInstance
import dagger.Subcomponent

import se.sj.android.purchase2.travellers.add.PurchaseJourneyAddTravellerComponent
import se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerComponent

@Subcomponent(modules = [PurchaseJourneyTravellersModule::class])
interface PurchaseJourneyTravellersComponent {

    /**
     * BindsInstance makes the given parameter injectable anywhere in this graph.
     */
    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun parameter(parameter: PurchaseJourneyTravellersParameter): Builder

        fun build(): PurchaseJourneyTravellersComponent
    }

    val parameter: PurchaseJourneyTravellersParameter

    fun inject(fragment: PurchaseJourneyTravellersFragment)

    fun addTravellerComponentBuilder(): PurchaseJourneyAddTravellerComponent.Builder

    fun editTravellerComponentBuilder(): PurchaseJourneyEditTravellerComponent.Builder
}
