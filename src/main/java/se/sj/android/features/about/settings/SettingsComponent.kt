/*
 * Dagger subcomponent, scoped per fragment, that SettingsFragment builds from AboutComponent's
 * builder to inject its presenter, navigator and analytics.
 */
package se.sj.android.features.about.settings

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [SettingsModule::class])
interface SettingsComponent {

    fun inject(fragment: SettingsFragment)

    @Subcomponent.Builder
    interface Builder {

        fun build(): SettingsComponent
    }
}
