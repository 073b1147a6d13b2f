/*
 * Builds the injection graph for the change-departure fragment from SjComponent and a
 * ModifyTicketParameter. Unlike the other components here, its module comes from the
 * changedeparture.di package rather than this one.
 */
package se.sj.android.ticket.modify.cancel.discount.di

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Component

import se.sj.android.dagger.SjComponent
import se.sj.android.ticket.modify.ModifyTicketParameter
import se.sj.android.ticket.modify.changedeparture.ChangeDepartureFragment
import se.sj.android.ticket.modify.changedeparture.di.ChangeDepartureModule

@Component(
    modules = [ChangeDepartureModule::class],
    dependencies = [SjComponent::class]
)
@FragmentScope
interface ChangeDepartureComponent {

    fun inject(fragment: ChangeDepartureFragment)

    @Component.Builder
    interface Builder {
        fun sjComponent(
            sjComponent: SjComponent
        ): Builder

        // This is the same parameter type the cancel and rebook components bind, and each built
        // component holds its own instance.
        @BindsInstance
        fun modifyTicketParameter(parameter: ModifyTicketParameter): Builder

        fun build(): ChangeDepartureComponent
    }
}
