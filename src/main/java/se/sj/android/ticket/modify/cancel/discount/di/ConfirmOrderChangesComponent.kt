/*
 * Component for the confirm-changes fragment. It is the only component here that binds the wider
 * BaseModifyOrderParameter, and it takes its model and presenter from ConfirmOrderChangesModule
 * plus SjComponent.
 */
package se.sj.android.ticket.modify.cancel.discount.di

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Component

import se.sj.android.dagger.SjComponent
import se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesFragment
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter

@Component(
    modules = [ConfirmOrderChangesModule::class],
    dependencies = [SjComponent::class]
)
@FragmentScope
interface ConfirmOrderChangesComponent {

    fun inject(fragment: ConfirmOrderChangesFragment)

    @Component.Builder
    interface Builder {
        fun sjComponent(sjComponent: SjComponent): Builder

        // The parameter is bound under this exact type, so injection points must request
        // BaseModifyOrderParameter, not a subtype.
        @BindsInstance
        fun modifyOrderParameter(parameter: BaseModifyOrderParameter): Builder

        fun build(): ConfirmOrderChangesComponent

    }
}
