/*
 * Dagger bindings that let the confirm-phone model and presenter be injected through their
 * interfaces.
 */
package se.sj.android.features.login.confirmphone

import dagger.Binds
import dagger.Module

@Module
abstract class ConfirmPhoneModule {

    @Binds
    abstract fun provideConfirmPhoneModel(
        model: ConfirmPhoneModelImpl,
    ): ConfirmPhoneModel

    @Binds
    abstract fun provideConfirmPhonePresenter(
        presenter: ConfirmPhonePresenterImpl,
    ): ConfirmPhonePresenter
}
