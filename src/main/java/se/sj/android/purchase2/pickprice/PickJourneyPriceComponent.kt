/*
 * Dagger subcomponent scoped to the fragment. Its builder must be given the
 * PickJourneyPriceParameter instance before build, and the built component then injects
 * PickJourneyPriceFragment using PickJourneyPriceModule.
 */
package se.sj.android.purchase2.pickprice

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(
    modules = [
        PickJourneyPriceModule::class,
    ]
)
interface PickJourneyPriceComponent {
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance fun parameter(parameter: PickJourneyPriceParameter): Builder
        fun build(): PickJourneyPriceComponent
    }

    fun inject(fragment: PickJourneyPriceFragment)
}
