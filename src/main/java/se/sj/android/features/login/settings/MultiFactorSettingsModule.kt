/*
 * Dagger bindings that supply the model and presenter interfaces as their Impl classes whenever
 * the settings component injects them.
 */
package se.sj.android.features.login.settings

import dagger.Binds
import dagger.Module

@Module
abstract class MultiFactorSettingsModule {

    @Binds
    abstract fun provideMultiFactorSettingsModel(model: MultiFactorSettingsModelImpl): MultiFactorSettingsModel

    @Binds
    abstract fun provideMultiFactorSettingsPresenter(presenter: MultiFactorSettingsPresenterImpl): MultiFactorSettingsPresenter

}
