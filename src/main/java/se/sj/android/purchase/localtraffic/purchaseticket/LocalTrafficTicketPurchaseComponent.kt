/*
 * Dagger component for the purchase fragment. It draws shared dependencies from SjComponent, binds
 * model and presenter through LocalTrafficTicketPurchaseModule, and takes the PurchaseParameter as
 * a bound instance so the model can inject it.
 */
package se.sj.android.purchase.localtraffic.purchaseticket

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent
import se.sj.android.purchase.PurchaseParameter

@FragmentScope
@Component(
	dependencies = [SjComponent::class],
	modules = [LocalTrafficTicketPurchaseModule::class]
)
internal interface LocalTrafficTicketPurchaseComponent {

	fun inject(fragment: LocalTrafficTicketPurchaseFragment)

	@Component.Builder
	interface Builder {
		fun sjComponent(sjComponent: SjComponent): Builder
		@BindsInstance fun parameter(parameter: PurchaseParameter): Builder
		fun build(): LocalTrafficTicketPurchaseComponent
	}
}
