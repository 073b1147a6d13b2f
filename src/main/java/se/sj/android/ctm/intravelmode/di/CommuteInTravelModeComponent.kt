/*
 * Fragment-scoped Dagger component that injects CommuteInTravelModeFragment, taking its other
 * bindings from SjComponent; the builder needs both the SjComponent and a Context before build.
 */
package se.sj.android.ctm.intravelmode.di

import android.content.Context
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.ctm.intravelmode.CommuteInTravelModeFragment
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [SjComponent::class])
interface CommuteInTravelModeComponent {
    fun inject(fragment: CommuteInTravelModeFragment)

    @Component.Builder
    interface Builder {
        fun sjComponent(sjComponent: SjComponent): Builder

        // Binds the given Context directly, so fragment dependencies can inject it.
        @BindsInstance
        fun context(context: Context): Builder

        // Dagger's generated build throws if the SjComponent or Context was not supplied.
        fun build(): CommuteInTravelModeComponent
    }
}
