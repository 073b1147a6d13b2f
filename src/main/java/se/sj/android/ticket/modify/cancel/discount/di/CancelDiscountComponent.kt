/*
 * Builds the Dagger graph for the discount-cancel fragment. The builder needs the app-wide
 * SjComponent and a CancelDiscountParameter, and inject fills the fragment from
 * CancelDiscountModule and the parent.
 */
package se.sj.android.ticket.modify.cancel.discount.di

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Component

import se.sj.android.dagger.SjComponent
import se.sj.android.ticket.modify.cancel.discount.CancelDiscountFragment
import se.sj.android.ticket.modify.cancel.discount.CancelDiscountParameter

@Component(
    modules = [CancelDiscountModule::class],
    dependencies = [SjComponent::class]
)
@FragmentScope
interface CancelDiscountComponent {

    fun inject(fragment: CancelDiscountFragment)

    @Component.Builder
    interface Builder {
        fun sjComponent(
            sjComponent: SjComponent
        ): Builder

        // Puts the parameter into the graph so any binding in this component can request it.
        @BindsInstance
        fun cancelDiscountParameter(parameter: CancelDiscountParameter): Builder

        fun build(): CancelDiscountComponent
    }
}
