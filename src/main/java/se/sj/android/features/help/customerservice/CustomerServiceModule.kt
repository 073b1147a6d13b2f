/*
 * Binds the model and presenter interfaces to their Impl classes, so CustomerServiceComponent can
 * inject either interface.
 */
package se.sj.android.features.help.customerservice

import dagger.Binds
import dagger.Module

@Module
abstract class CustomerServiceModule {
    @Binds
    abstract fun provideCustomerServiceModel(
            customerServiceModel: CustomerServiceModelImpl
    ): CustomerServiceModel

    @Binds
    abstract fun provideCustomerServicePresenter(
            customerServicePresenter: CustomerServicePresenterImpl
    ): CustomerServicePresenter

}
