/*
 * Dagger module that binds CheckoutModel to CheckoutModelImpl and CheckoutPresenter to
 * CheckoutPresenterImpl wherever those interfaces are injected.
 */
package se.sj.android.purchase2.checkout

import dagger.Binds
import dagger.Module

@Module
internal abstract class CheckoutModule {

    @Binds
    abstract fun provideCheckoutModel(checkoutModelImpl: CheckoutModelImpl): CheckoutModel

    @Binds
    abstract fun provideCheckoutPresenter(checkoutPresenterImpl: CheckoutPresenterImpl): CheckoutPresenter

}
