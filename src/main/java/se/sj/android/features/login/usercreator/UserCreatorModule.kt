/*
 * Binds the model and presenter interfaces to their implementations for the fragment's
 * subcomponent.
 */
package se.sj.android.features.login.usercreator

import dagger.Binds
import dagger.Module

@Module
abstract class UserCreatorModule {

  @Binds
  abstract fun provideUserCreatorModel(model: UserCreatorModelImpl): UserCreatorModel

  @Binds
  abstract fun provideUserCreatorPresenter(presenter: UserCreatorPresenterImpl): UserCreatorPresenter

}
