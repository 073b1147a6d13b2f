/*
 * A Dagger subcomponent that injects DeviationsFragment at fragment scope. Its builder binds a
 * DeviationsParameter instance so that DeviationsModule's providers can use it.
 */
package se.sj.android.purchase2.deviations

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(
    modules = [
        DeviationsModule::class,
    ]
)
@FragmentScope
interface DeviationsComponent {
    fun inject(fragment: DeviationsFragment)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun parameter(parameter: DeviationsParameter): Builder
        fun build(): DeviationsComponent
    }
}
