/*
 * Fragment-scoped Dagger subcomponent wiring discount dependencies from PurchaseDiscountModule;
 * the builder takes the traveller parameter before build, then injects the fragment.
 */
package se.sj.android.purchase2.discounts

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [PurchaseDiscountModule::class])
@FragmentScope
interface PurchaseDiscountComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): PurchaseDiscountComponent

        /**
         * Binds the given parameter instance so classes in this graph can inject it directly.
         */
        @BindsInstance
        fun parameter(parameter: PurchaseDiscountTravellerParameter): Builder
    }

    fun inject(fragment: PurchaseDiscountFragment)
}
