package se.sj.android.purchase2.root

import androidx.fragment.app.Fragment
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent
import se.sj.android.purchase2.PurchaseJourneyParameter

/**
 * Graph of the root screen. The fragment is bound too, because the location manager made here
 * belongs to it.
 */
@FragmentScope
@Subcomponent(modules = [PurchaseJourneyRootModule::class])
interface PurchaseJourneyRootComponent {

  fun inject(fragment: PurchaseJourneyRootFragment)

  @Subcomponent.Builder
  interface Builder {
    @BindsInstance
    fun parameter(parameter: PurchaseJourneyParameter): Builder

    @BindsInstance
    fun fragment(fragment: Fragment): Builder

    fun build(): PurchaseJourneyRootComponent
  }
}
