/*
 * Dagger bindings, so that injecting OverviewModel or OverviewPresenter yields the Impl classes.
 */
package se.sj.android.features.help.overview

import dagger.Binds
import dagger.Module

@Module
abstract class OverviewModule {

    @Binds
    abstract fun provideOverviewModel(model: OverviewModelImpl): OverviewModel

    @Binds
    abstract fun provideOverviewPresenter(presenter: OverviewPresenterImpl): OverviewPresenter
}
