/*
 * Dagger module that binds the add-traveller model and presenter interfaces, so injecting either
 * interface yields the matching Impl class.
 */
package se.sj.android.purchase2.travellers.add

import dagger.Binds
import dagger.Module

@Module
abstract class PurchaseJourneyAddTravellerModule {
    @Binds
    abstract fun providePurchaseJourneyAddTravellerModel(model: PurchaseJourneyAddTravellerModelImpl): PurchaseJourneyAddTravellerModel

    @Binds
    abstract fun providePurchaseJourneyAddTravellerPresenter(presenter: PurchaseJourneyAddTravellerPresenterImpl): PurchaseJourneyAddTravellerPresenter
}
