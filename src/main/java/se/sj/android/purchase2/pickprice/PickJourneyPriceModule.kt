/*
 * Tells Dagger to supply PickJourneyPriceModelImpl and PickJourneyPricePresenterImpl wherever the
 * model and presenter interfaces are injected.
 */
package se.sj.android.purchase2.pickprice

import dagger.Binds
import dagger.Module

@Module
abstract class PickJourneyPriceModule {

    @Binds
    abstract fun providePickJourneyPriceModel(
        model: PickJourneyPriceModelImpl
    ): PickJourneyPriceModel

    @Binds
    abstract fun providePickJourneyPricePresenter(
        presenter: PickJourneyPricePresenterImpl
    ): PickJourneyPricePresenter
}
