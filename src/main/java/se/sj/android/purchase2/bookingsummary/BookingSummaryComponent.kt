/*
 * Dagger subcomponent scoped to the fragment: the builder must receive a BookingSummaryParameter
 * before build, and the component then injects BookingSummaryFragment.
 */
package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [BookingSummaryModule::class])
interface BookingSummaryComponent {

  fun inject(fragment: BookingSummaryFragment)

  @Subcomponent.Builder
  interface Builder {
    @BindsInstance
    fun parameter(parameter: BookingSummaryParameter): Builder
    fun build(): BookingSummaryComponent
  }
}
