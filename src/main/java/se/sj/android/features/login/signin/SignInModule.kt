/*
 * Dagger module binding the sign-in model and presenter interfaces to their implementations.
 */
package se.sj.android.features.login.signin

import dagger.Binds
import dagger.Module

@Module
abstract class SignInModule {
  @Binds
  abstract fun provideSignInModel(model: SignInModelImpl): SignInModel

  @Binds
  abstract fun provideSignInPresenter(presenter: SignInPresenterImpl): SignInPresenter
}
