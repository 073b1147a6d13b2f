/*
 * Dagger module that binds the travellers model and presenter interfaces to their implementations
 * and declares the edit and add traveller subcomponents.
 */
package se.sj.android.purchase2.travellers

import dagger.Binds
import dagger.Module

import se.sj.android.purchase2.travellers.add.PurchaseJourneyAddTravellerComponent
import se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerComponent

/**
 * Listing the subcomponents here lets the graph that installs this module create them.
 */
@Module(subcomponents = [PurchaseJourneyEditTravellerComponent::class, PurchaseJourneyAddTravellerComponent::class])
abstract class PurchaseJourneyTravellersModule {

    @Binds
    abstract fun providePurchaseJourneyTravellersModel(model: PurchaseJourneyTravellersModelImpl): PurchaseJourneyTravellersModel

    @Binds
    abstract fun providePurchaseJourneyTravellersPresenter(model: PurchaseJourneyTravellersPresenterImpl): PurchaseJourneyTravellersPresenter
}
