/*
 * Dagger module that binds the edit-phone model and presenter interfaces to their implementations.
 */
package se.sj.android.features.login.editphone

import dagger.Binds
import dagger.Module

@Module
abstract class EditPhoneModule {

	@Binds abstract fun provideEditPhoneModel(model: EditPhoneModelImpl): EditPhoneModel

	@Binds abstract fun provideEditPhonePresenter(presenter: EditPhonePresenterImpl): EditPhonePresenter
}
