/*
 * Fragment-scoped Dagger subcomponent for the discount info details screen. Its builder must
 * receive a DiscountInfoParameter before build(), and inject then fills the fragment's fields.
 */
package se.sj.android.purchase.discounts.info

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [DiscountInfoDetailsModule::class])
interface DiscountInfoDetailsComponent {

    fun inject(fragment: DiscountInfoDetailsFragment)

    @Subcomponent.Builder
    interface Builder {

        // The bound parameter becomes injectable in this graph, which is how the presenter
        // receives it.
        fun parameter(@BindsInstance parameter: DiscountInfoParameter): DiscountInfoDetailsComponent.Builder

        fun build(): DiscountInfoDetailsComponent
    }
}
