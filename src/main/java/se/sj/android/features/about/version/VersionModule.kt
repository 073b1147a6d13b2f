/*
 * Binds the presenter and model interfaces to their implementations, so the subcomponent injects
 * VersionPresenterImpl and VersionModelImpl.
 */
package se.sj.android.features.about.version

import dagger.Binds
import dagger.Module

@Module
abstract class VersionModule {

    @Binds
    abstract fun provideVersionPresenter(presenter: VersionPresenterImpl): VersionPresenter

    @Binds
    abstract fun provideVersionModel(model: VersionModelImpl): VersionModel

}
