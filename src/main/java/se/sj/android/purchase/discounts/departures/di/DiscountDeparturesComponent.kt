/*
 * Dagger subcomponent that lives for one fragment's scope. Its builder takes a
 * DiscountInfoParameter as a bound instance, and build() then returns a component that injects
 * DiscountDeparturesFragment from DiscountDeparturesModule.
 */
package se.sj.android.purchase.discounts.departures.di

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent
import se.sj.android.purchase.discounts.departures.DiscountDeparturesFragment
import se.sj.android.purchase.discounts.info.DiscountInfoParameter

@FragmentScope
@Subcomponent(modules = [DiscountDeparturesModule::class])
interface DiscountDeparturesComponent {

    fun inject(fragment: DiscountDeparturesFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): DiscountDeparturesComponent
        // Dagger requires this to be called before build(), or build() throws, since the parameter
        // is a non-null bound instance.
        @BindsInstance fun parameter(parameter: DiscountInfoParameter): Builder
    }
}
