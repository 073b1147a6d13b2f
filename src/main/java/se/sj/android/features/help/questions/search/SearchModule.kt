/*
 * Dagger bindings that supply SearchPresenterImpl and SearchModelImpl wherever SearchPresenter and
 * SearchModel are injected.
 */
package se.sj.android.features.help.questions.search

import dagger.Binds
import dagger.Module

@Module
abstract class SearchModule {

	@Binds
	abstract fun provideSearchPresenter(presenter: SearchPresenterImpl): SearchPresenter

	@Binds
	abstract fun provideSearchModel(model: SearchModelImpl): SearchModel
}
