/*
 * Binds the deviations presenter and model interfaces to their Impl classes for Dagger injection.
 */
package se.sj.android.purchase2.deviations

import dagger.Binds
import dagger.Module

@Module
abstract class DeviationsModule {
	@Binds
	abstract fun provideDeviationsPresenter(presenter: DeviationsPresenterImpl): DeviationsPresenter

	@Binds
	abstract fun provideDeviationsModel(model: DeviationsModelImpl): DeviationsModel
}
