/*
 * Tells Dagger to supply SettingsPresenterImpl and SettingsModelImpl wherever SettingsPresenter or
 * SettingsModel is injected.
 */
package se.sj.android.features.about.settings

import dagger.Binds
import dagger.Module

@Module
internal abstract class SettingsModule {
    @Binds
    abstract fun providePresenter(presenter: SettingsPresenterImpl): SettingsPresenter
    @Binds
    abstract fun provideModel(model: SettingsModelImpl): SettingsModel
}
