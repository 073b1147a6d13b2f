/*
 * Dagger subcomponent, scoped per fragment, that injects VersionFragment with bindings from
 * VersionModule; its builder takes no arguments.
 */
package se.sj.android.features.about.version

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [VersionModule::class])
interface VersionComponent {
    fun inject(versionFragment: VersionFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): VersionComponent
    }
}
