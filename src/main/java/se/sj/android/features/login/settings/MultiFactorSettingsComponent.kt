/*
 * Dagger subcomponent that injects the settings fragment. Its builder binds the given
 * MultiFactorSettingsParameter next to MultiFactorSettingsModule's bindings, so parameter should
 * be set before build().
 */
package se.sj.android.features.login.settings

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [
    MultiFactorSettingsModule::class
])
interface MultiFactorSettingsComponent {

    fun inject(fragment: MultiFactorSettingsFragment)

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun parameter(parameter: MultiFactorSettingsParameter): Builder

        fun build(): MultiFactorSettingsComponent
    }
}
