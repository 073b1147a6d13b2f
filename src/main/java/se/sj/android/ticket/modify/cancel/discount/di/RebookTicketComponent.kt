/*
 * Dagger component for the rebook fragment. Supply SjComponent and a ModifyTicketParameter to the
 * builder, call build(), then call inject to fill the fragment from RebookTicketModule bindings.
 */
package se.sj.android.ticket.modify.cancel.discount.di

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Component

import se.sj.android.dagger.SjComponent
import se.sj.android.ticket.modify.ModifyTicketParameter
import se.sj.android.ticket.modify.rebook.RebookTicketFragment

@Component(
    modules = [RebookTicketModule::class],
    dependencies = [SjComponent::class]
)
@FragmentScope
interface RebookTicketComponent {

    /**
     * Nothing is injected automatically, so the fragment must call this itself.
     */
    fun inject(fragment: RebookTicketFragment)

    @Component.Builder
    interface Builder {
        fun sjComponent(
            sjComponent: SjComponent
        ): Builder

        @BindsInstance
        fun modifyTicketParameter(parameter: ModifyTicketParameter): Builder

        fun build(): RebookTicketComponent
    }
}
