/*
 * Dagger bindings exposing the concrete presenter and model under their interfaces to the discount
 * subcomponent.
 */
package se.sj.android.purchase2.discounts

import dagger.Binds
import dagger.Module

@Module
abstract class PurchaseDiscountModule {

    @Binds
    abstract fun providePurchaseDiscountPresenter(presenter: PurchaseDiscountPresenterImpl): PurchaseDiscountPresenter

    @Binds
    abstract fun providePurchaseDiscountModel(model: PurchaseDiscountModelImpl): PurchaseDiscountModel
}
