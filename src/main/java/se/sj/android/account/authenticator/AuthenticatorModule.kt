/*
 * Binds the model and presenter implementations to the interfaces that AuthenticatorComponent
 * injects.
 */
package se.sj.android.account.authenticator

import dagger.Binds
import dagger.Module

@Module
internal abstract class AuthenticatorModule {

    @Binds
    abstract fun provideSecurityModel(model: AuthenticatorModelImpl): AuthenticatorModel

    @Binds
    abstract fun provideSecurityPresenter(presenter: AuthenticatorPresenterImpl): AuthenticatorPresenter
}
