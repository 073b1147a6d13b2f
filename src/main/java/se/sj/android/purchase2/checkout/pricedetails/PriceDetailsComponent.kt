/*
 * Dagger subcomponent, scoped to one fragment, that takes its bindings from PriceDetailsModule and
 * injects them into PriceDetailsFragment.
 */
package se.sj.android.purchase2.checkout.pricedetails

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [PriceDetailsModule::class])
interface PriceDetailsComponent {
    fun inject(target: PriceDetailsFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): PriceDetailsComponent
    }
}
