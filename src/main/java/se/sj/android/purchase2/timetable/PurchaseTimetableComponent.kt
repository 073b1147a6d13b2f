/*
 * Fragment-scoped Dagger subcomponent that injects PurchaseTimetableFragment. Its builder must
 * receive the TimetableParameter, which is bound as an instance, before build is called.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [PurchaseTimetableModule::class])
@FragmentScope
interface PurchaseTimetableComponent {
  fun inject(fragment: PurchaseTimetableFragment)

  @Subcomponent.Builder
  interface Builder {
    @BindsInstance
    fun purchaseTimetableParameter(purchaseTimetableParameter: TimetableParameter): Builder

    fun build(): PurchaseTimetableComponent
  }
}
