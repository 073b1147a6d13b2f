/*
 * Dagger module that binds the edit-traveller model and presenter interfaces to their injectable
 * implementations, so the subcomponent supplies these wherever an interface is requested.
 */
package se.sj.android.purchase2.travellers.edit

import dagger.Binds
import dagger.Module

@Module
abstract class PurchaseJourneyEditTravellerModule {
  @Binds
  abstract fun providePurchaseJourneyEditTravellerModel(
    model: PurchaseJourneyEditTravellerModelImpl,
  ): PurchaseJourneyEditTravellerModel

  @Binds
  abstract fun providePurchaseJourneyEditTravellerPresenter(
    presenter: PurchaseJourneyEditTravellerPresenterImpl,
  ): PurchaseJourneyEditTravellerPresenter
}
