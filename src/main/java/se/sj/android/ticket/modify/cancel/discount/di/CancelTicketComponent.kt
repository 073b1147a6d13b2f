/*
 * Dagger component for the ticket-cancel fragment, built from SjComponent and a
 * ModifyTicketParameter and wired through CancelTicketModule. It lives in the discount di package
 * even though it serves cancel.ticket classes.
 */
package se.sj.android.ticket.modify.cancel.discount.di

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Component

import se.sj.android.dagger.SjComponent
import se.sj.android.ticket.modify.ModifyTicketParameter
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketFragment

@Component(
    modules = [CancelTicketModule::class],
    dependencies = [SjComponent::class]
)
@FragmentScope
interface CancelTicketComponent {

    fun inject(fragment: CancelTicketFragment)

    @Component.Builder
    interface Builder {
        fun sjComponent(
            sjComponent: SjComponent
        ): Builder

        // Dagger's generated build() throws if this or sjComponent was not set.
        @BindsInstance
        fun modifyTicketParameter(parameter: ModifyTicketParameter): Builder

        fun build(): CancelTicketComponent
    }
}
