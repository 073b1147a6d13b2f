/*
 * Dagger component scoped to one traveller selection fragment, built from SjComponent
 * dependencies, this package's module bindings and a PurchaseParameter.
 */
package se.sj.android.purchase.localtraffic.selecttravellers

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Component

import se.sj.android.dagger.SjComponent
import se.sj.android.purchase.PurchaseParameter

@FragmentScope
@Component(
    dependencies = [SjComponent::class],
    modules = [LocalTrafficTicketSelectTravellersModule::class],
)
interface LocalTrafficTicketSelectTravellersComponent {

    fun inject(fragment: LocalTrafficTicketTravellerSelectionFragment)

    @Component.Builder
    interface Builder {
        fun build(): LocalTrafficTicketSelectTravellersComponent
        fun sjComponent(component: SjComponent): Builder

        // Bound as an instance, so injected classes receive the same PurchaseParameter the builder
        // was given.
        @BindsInstance
        fun parameter(parameter: PurchaseParameter): Builder
    }
}
