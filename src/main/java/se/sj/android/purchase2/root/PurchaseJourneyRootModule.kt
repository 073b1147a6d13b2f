/*
 * Dagger module that binds the root model and presenter interfaces to their Impl classes, so
 * injecting either interface yields the implementation.
 */
package se.sj.android.purchase2.root

import dagger.Binds
import dagger.Module

@Module
abstract class PurchaseJourneyRootModule {

    @Binds
    abstract fun providePurchaseJourneyRootModel(model: PurchaseJourneyRootModelImpl): PurchaseJourneyRootModel

    @Binds
    abstract fun providePurchaseJourneyRootPresenter(presenter: PurchaseJourneyRootPresenterImpl): PurchaseJourneyRootPresenter

}
