/*
 * Dagger component that injects PriceInformationFragment from SjComponent plus a bound Context.
 * Both must be set on the builder before build(), otherwise Dagger's generated build() throws.
 */
package se.sj.android.purchase2.pickprice.priceinformation

import android.content.Context
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [SjComponent::class])
interface PriceInformationComponent {
    fun inject(priceInformationFragment: PriceInformationFragment)

    @Component.Builder
    interface Builder {
        fun context(@BindsInstance context: Context): Builder
        fun sjComponent(sjComponent: SjComponent): Builder

        fun build(): PriceInformationComponent
    }
}
