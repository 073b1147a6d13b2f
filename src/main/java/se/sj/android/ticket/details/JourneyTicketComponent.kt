/*
 * Dagger component for one fragment scope that depends on SjComponent and takes the TicketKey as a
 * bound instance at build time. It injects JourneyTicketFragment using the model and presenter
 * bindings from JourneyTicketModule.
 */
package se.sj.android.ticket.details

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent
import se.sj.android.ticket.TicketKey

@FragmentScope
@Component(
     dependencies = [SjComponent::class],
     modules = [JourneyTicketModule::class],
)
interface JourneyTicketComponent {
    fun inject(ticketFragment: JourneyTicketFragment)

    @Component.Builder
    interface Builder {

        fun sjComponent(sjComponent: SjComponent): Builder

        @BindsInstance
        fun ticketKey(ticketKey: TicketKey): Builder

        fun build(): JourneyTicketComponent
    }
}
