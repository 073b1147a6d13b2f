/*
 * Binds the implementation classes to the presenter and model interfaces that
 * PriceDetailsComponent injects.
 */
package se.sj.android.purchase2.checkout.pricedetails

import dagger.Binds
import dagger.Module

@Module
abstract class PriceDetailsModule {
    @Binds
    abstract fun providePriceDetailsPresenter(presenter: PriceDetailsPresenterImpl): PriceDetailsPresenter

    @Binds
    abstract fun providePriceDetailsPriceModel(model: PriceDetailsModelImpl): PriceDetailsModel
}
