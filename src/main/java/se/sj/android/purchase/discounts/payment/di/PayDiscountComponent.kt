/*
 * Dagger subcomponent giving a PayDiscountFragment its fragment-scoped dependencies from
 * PayDiscountModule and the PayDiscountParameter supplied through its builder.
 */
package se.sj.android.purchase.discounts.payment.di

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Subcomponent

import se.sj.android.purchase.discounts.payment.PayDiscountFragment
import se.sj.android.purchase.discounts.payment.PayDiscountParameter

@FragmentScope
@Subcomponent(modules = [PayDiscountModule::class])
interface PayDiscountComponent {

    fun inject(fragment: PayDiscountFragment)

    @Subcomponent.Builder interface Builder {
        // Binds the given parameter into the graph, so it must be set before build().
        @BindsInstance fun parameter(parameter: PayDiscountParameter): Builder

        fun build(): PayDiscountComponent
    }
}
