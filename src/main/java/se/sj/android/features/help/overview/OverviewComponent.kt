/*
 * Dagger subcomponent in fragment scope that injects OverviewFragment from OverviewModule. Its
 * builder binds a String when it is built.
 */
package se.sj.android.features.help.overview

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [OverviewModule::class])
interface OverviewComponent {

  @Subcomponent.Builder
  interface Builder {

    fun build(): OverviewComponent

    @BindsInstance
    fun parameter(parameter: String): Builder
  }

  fun inject(fragment: OverviewFragment)
}
