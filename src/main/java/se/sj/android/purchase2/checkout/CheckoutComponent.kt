/*
 * Dagger subcomponent scoped to the checkout fragment; its builder binds CheckoutParameter into
 * the graph before build and inject.
 */
package se.sj.android.purchase2.checkout

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [CheckoutModule::class])
interface CheckoutComponent {

    fun inject(fragment: CheckoutFragment)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun parameter(parameter: CheckoutParameter): Builder

        fun build(): CheckoutComponent
    }
}
