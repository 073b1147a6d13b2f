/*
 * Dagger subcomponent for one select-discount fragment; its builder binds the
 * SelectDiscountParameter, and inject fills the fragment from SelectDiscountModule.
 */
package se.sj.android.purchase.discounts.select.dagger

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent
import se.sj.android.purchase.discounts.select.SelectDiscountFragment
import se.sj.android.purchase.discounts.select.SelectDiscountParameter

@FragmentScope
@Subcomponent(modules = [SelectDiscountModule::class])
interface SelectDiscountComponent {

    fun inject(fragment: SelectDiscountFragment)

    @Subcomponent.Builder
    interface Builder {

        // Dagger's generated build throws if this non-nullable instance was never supplied.
        @BindsInstance
        fun parameter(parameter: SelectDiscountParameter): Builder

        fun build(): SelectDiscountComponent
    }
}
